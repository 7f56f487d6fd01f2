/*
 * Shows a fixed list of report reasons, lets the user pick one, and sends a report for the content
 * id and type given in the launching intent. When a reason is picked, ReportAdapter calls back
 * into the activity. The activity stores the text in selectedReportReason and turns the submit
 * button green and enabled. Submit passes id, type and that reason to ReportPresenter. The
 * presenter answers through onReportSucc, which closes the screen, or onReportFail, which shows a
 * toast. The presenter is attached at the end of onCreate and detached in onDestroy.
 */
package com.evtazo.grass.report;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.before.core.custom.OnceClickListener;
import com.evtazo.common.activity.BaseActivity;

import java.util.ArrayList;

//举报原因
public class ReportActivity extends BaseActivity implements ReportView {

    //被举报内容id
    private int id;
    //举报类型
    private int type;
    //提交按键
    private TextView submitTv;
    //举报Presenter
    private ReportPresenter mPresenter;
    //举报内容
    private String selectedReportReason;
    /**
     * Handles both the back button and submit; any other view id falls through the switch and does
     * nothing.
     */
    private OnceClickListener clickListener = new OnceClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.back_btn:
                    finish();
                    break;
                // The request is tagged "reportItem" and sends the reason picked last;
                // selectedReportReason stays null until the adapter reports a pick.
                case R.id.submit_tv:
                    //执行举报接口请求
                    mPresenter.onRequestReport(ReportActivity.this, "reportItem", id, type, selectedReportReason);
                    break;
            }
        }
    };

    /**
     * Display text of the six selectable reasons, in list order; the picked text is also the value
     * sent as the report title.
     */
    private String[] reasons = {"抄袭/盗版等侵权行为", "广告/垃圾营销行为", "恶意诽谤/造谣行为", "色情/暴力/政治等敏感内容", "人生攻击等不友善行为", "其他"};
    /**
     * Backing list shared with ReportAdapter, which flips each bean's selected flag in place.
     */
    private ArrayList<ReportBean> reasonList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        setIsshow(true);

        //获取上一页面传递的id
        id = getIntent().getIntExtra("id", 0);
        // A missing id or type extra defaults to 0, and that 0 is still sent in the report.
        type = getIntent().getIntExtra("type", 0);

        //提交按键点击
        submitTv = findViewById(R.id.submit_tv);
        submitTv.setOnClickListener(clickListener);
        //返回按键点击
        ImageButton backBtn = findViewById(R.id.back_btn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(clickListener);
        //标题
        TextView titleTv = findViewById(R.id.title_textview);
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText("举报原因");
        //举报原因列表
        RecyclerView reportRv = findViewById(R.id.report_rv);
        reportRv.setLayoutManager(new LinearLayoutManager(this));
        // Emptied before filling so the list holds one unselected bean per reason, in array order.
        if (reasonList.size() > 0) {
            reasonList.clear();
        }
        for (String reason : reasons) {
            ReportBean bean = new ReportBean(reason, false);
            reasonList.add(bean);
        }
        ReportAdapter adapter = new ReportAdapter(reasonList);
        // Called only when the selection moves to a different row. An empty reason turns submit
        // off and white; any other text turns it on and green.
        adapter.setOnReportItemClickListener(selectedReportReason -> {
            this.selectedReportReason = selectedReportReason;
            if (!TextUtils.isEmpty(selectedReportReason)) {
                submitTv.setBackgroundResource(R.drawable.bg_submit_green);
                submitTv.setEnabled(true);
                submitTv.setClickable(true);
            } else {
                submitTv.setEnabled(false);
                submitTv.setClickable(false);
                submitTv.setBackgroundResource(R.drawable.bg_submit_white);
            }
        });
        reportRv.setAdapter(adapter);
        //初始化Presenter
        mPresenter = new ReportPresenter();
        // Attached after the views are set up; the submit click relies on mPresenter being set
        // here.
        mPresenter.onAttach(ReportActivity.this);
    }

    @Override
    public void onHideLoadingDialog() {
        hideProgressDialog();
    }

    @Override
    public void onShowLoadingDialog(String title) {
        showProgressDialog();
    }

    @Override
    public void onToast(String reason, int duration) {
        // Null or empty text shows no toast.
        if (!TextUtils.isEmpty(reason)) {
            Toast.makeText(this, reason, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the server message, if there is one, then closes the screen.
     */
    @Override
    public void onReportSucc(String msg) {
        onToast(msg, Toast.LENGTH_SHORT);
        finish();
    }

    /**
     * A null or empty message becomes a fixed toast saying a repeat report is not allowed within
     * one minute. Any other message is shown as it is.
     */
    @Override
    public void onReportFail(String msg) {
        if (TextUtils.isEmpty(msg)) {
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "1分钟内不允许重复举报", Toast.LENGTH_SHORT).show();
            }
        } else {
            onToast(msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDetach();
    }

    /**
     * Draws one row per ReportBean and keeps a single choice: at most one bean has reportSel true,
     * and lastSelPosition tracks which one.
     */
    static class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.RHolder> {

        /**
         * The same list the activity built; the adapter changes the selection flags on these beans
         * directly.
         */
        ArrayList<ReportBean> mInfoList;
        //上次选中的项
        private int lastSelPosition = -1;
        //举报内容点击监听
        private OnReportItemClickListener onReportItemClickListener;

        ReportAdapter(ArrayList<ReportBean> mInfoList) {
            this.mInfoList = mInfoList;
        }

        //点击监听
        public interface OnReportItemClickListener {
            void onReportItemClick(String reportReason);
        }

        //监听初始
        void setOnReportItemClickListener(OnReportItemClickListener onReportItemClickListener) {
            this.onReportItemClickListener = onReportItemClickListener;
        }

        @Override
        public ReportAdapter.RHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ReportAdapter.RHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_report, parent, false));
        }

        @Override
        public void onBindViewHolder(ReportAdapter.RHolder holder, int position) {
            holder.reasonTv.setText(mInfoList.get(position).getReportReason());
            // Selected rows show single_dui and the others single_empty, so redrawing after
            // notifyItemChanged shows the current flag.
            holder.singleReasonIv.setBackgroundResource(mInfoList.get(position).isReportSel() ? R.drawable.single_dui : R.drawable.single_empty);
            //项点击监听
            holder.itemView.setOnClickListener(v -> {
                // A lastSelPosition of -1 means nothing is picked yet. Tapping the row that is
                // already picked does nothing, so a pick can be changed but never cleared.
                // Example: pick row 2, then tap row 4. Row 4 becomes selected and row 2 is
                // cleared, both are redrawn, lastSelPosition becomes 4, and the listener gets row
                // 4's text.
                if (lastSelPosition != -1) {
                    if (lastSelPosition != position) {
                        mInfoList.get(position).setReportSel(true);
                        notifyItemChanged(position);
                        mInfoList.get(lastSelPosition).setReportSel(false);
                        notifyItemChanged(lastSelPosition);
                        lastSelPosition = position;
                        if (onReportItemClickListener != null) {
                            onReportItemClickListener.onReportItemClick(mInfoList.get(position).getReportReason());
                        }
                    }
                } else {
                    // First pick: only the tapped row needs redrawing because no other row was
                    // selected.
                    mInfoList.get(position).setReportSel(true);
                    notifyItemChanged(position);
                    lastSelPosition = position;
                    if (onReportItemClickListener != null) {
                        onReportItemClickListener.onReportItemClick(mInfoList.get(position).getReportReason());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mInfoList.size();
        }

        /**
         * Holds the reason text view and the selection icon view of one row layout.
         */
        class RHolder extends RecyclerView.ViewHolder {
            private TextView reasonTv;
            private ImageView singleReasonIv;

            RHolder(View itemView) {
                super(itemView);
                this.reasonTv = itemView.findViewById(R.id.reason_tv);
                this.singleReasonIv = itemView.findViewById(R.id.single_reason_iv);
            }
        }
    }
}
