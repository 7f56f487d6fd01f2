/*
 * Shows one comment thread, the head comment and its replies, and lets the user reply to the head
 * or to a chosen reply, delete their own comment, or report someone else's. onCreate reads the ids
 * from the intent, attaches the presenter and asks it for the thread. Results come back through
 * the MoreCommentView callbacks, which fill the adapter and update the title. The add* fields hold
 * the comment picked from a row menu, and the head* fields hold the head comment.
 * commentPositionType decides which of the two target sets a publish sends. clickedItemIndex keeps
 * the adapter row whose menu was opened last, so a successful delete removes that row.
 */
package com.evtazo.grass.morecomment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evtazo.R;
import com.evtazo.before.core.custom.OnceClickListener;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.grass.orangecommunity.ApplyBean;
import com.evtazo.grass.orangecommunity.GrassCommentBean;
import com.evtazo.grass.orangedetail.AddCommentBean;
import com.evtazo.grass.orangedetail.ApplyBottomDialog;
import com.evtazo.grass.report.ReportActivity;

import java.util.Map;

public class MoreCommentActivity extends BaseActivity implements MoreCommentView {

    /**
     * Created and attached in onCreate before the first request, and detached in onDestroy.
     */
    private MoreCommentPresenter mPresenter;

    /**
     * Target of a reply to a chosen comment: it starts from the intent extras and is overwritten
     * each time a row menu is opened.
     */
    private int addArticleId;
    private int addCommentId;
    private int addCommentToUserId;
    //头部评论的回复目标
    private int headArticleId;
    /**
     * Starts from the same extras as the add* ids and changes only when the head row's menu is
     * opened.
     */
    private int headCommentId;
    private int headToUserId;
    private String addCommentTitle;//被回复评论的内容
    private EditText commentEt;
    private MoreCommentAdapter mAdapter;

    //当前被评论的人的名字
    private String userNickName;

    //是否是点击了头还是别的body - 0 HEAD
    private int commentPositionType;

    //当前passive自己的话需要显示删除两个字
    private MoreCommentBean.MoreCommentDataBean commentDataBean;

    private TextView titleTv;
    /**
     * One listener serves both the back button and the publish button and switches on the view id.
     */
    private OnceClickListener clickListener = new OnceClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.back_btn:
                    finish();
                    break;
                case R.id.publish_tv://发布
                    // The check uses the raw text, and the content is trimmed only when it is
                    // sent.
                    if (TextUtils.isEmpty(commentEt.getText())) {
                        onToast("发布内容不可为空", 0);
                        hideKeyboard(commentEt);
                    } else if (commentPositionType == 0) {
                        //head回复
                        hideKeyboard(commentEt);
                        // Head reply: the head ids and the trimmed text go to the presenter as
                        // strings.
                        mPresenter.onAddCommentForMoreComment(MoreCommentActivity.this, "addApply", String.valueOf(headArticleId),
                                commentEt.getText().toString().trim(), String.valueOf(headCommentId), String.valueOf(headToUserId));
                        commentEt.setText("");

                    } else if (commentPositionType == 2) {
                        //回复选中的评论
                        hideKeyboard(commentEt);
                        // Reply to the comment stored in the add* fields by
                        // showCommentBottomDialog.
                        mPresenter.onAddCommentForMoreComment(MoreCommentActivity.this, "morePointComment", String.valueOf(addArticleId),
                                commentEt.getText().toString().trim(), String.valueOf(addCommentId), String.valueOf(addCommentToUserId));
                        commentEt.setText("");
                    }
                    // Runs on every publish, including empty input, so a "回复xx:" hint and its
                    // reply mode never outlive one attempt.
                    commentEt.setHint("");
                    commentPositionType = 0;
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Created on the first showProgressDialog call and reused after that.
     */
    private AppCompatDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_comment);
        ImageButton backBuu = findViewById(R.id.back_btn);
        backBuu.setVisibility(View.VISIBLE);
        backBuu.setOnClickListener(clickListener);
        titleTv = findViewById(R.id.title_textview);
        titleTv.setVisibility(View.VISIBLE);
        commentEt = findViewById(R.id.add_comment_et);
        TextView publishTv = findViewById(R.id.publish_tv);
        publishTv.setOnClickListener(clickListener);

        // Each missing extra reads as 0.
        addCommentId = getIntent().getIntExtra("commentId", 0);
        addArticleId = getIntent().getIntExtra("articleId", 0);
        addCommentToUserId = getIntent().getIntExtra("toUserId", 0);
        // The head target copies the intent ids, so a head reply works before any menu has been
        // opened.
        headCommentId = addCommentId;
        headArticleId = addArticleId;
        headToUserId = addCommentToUserId;
        RecyclerView recyclerView = findViewById(R.id.more_comment_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MoreCommentAdapter(this);
        // Head rows pass their comment with a null apply, and body rows pass the reverse, which
        // picks the branch in showCommentBottomDialog.
        mAdapter.setOnMoreCommentItemClickListener(new MoreCommentAdapter.OnMoreCommentItemClickListener() {
            @Override
            public void onHeadMoreClick(int position, GrassCommentBean grassCommentBean) {
                showCommentBottomDialog(position, grassCommentBean, null);
            }

            @Override
            public void onBodyMoreClick(int position, ApplyBean applyBean) {
                showCommentBottomDialog(position, null, applyBean);
            }

            @Override
            public void onClearQuit() {
                onToast("全部删除", 0);
                finish();
            }
        });
        recyclerView.setAdapter(mAdapter);
        mPresenter = new MoreCommentPresenter();
        // Attaching before the request lets the result callbacks reach this view.
        mPresenter.onAttach(this);
        mPresenter.onGetMoreCommentData(this, getRequestTag(), addCommentId);
    }

    private void showDeleteAlertDialog(final int id) {
        // The dialog is kept in the alert field so both button lambdas can dismiss it.
        alert = new AlertDialog.Builder(MoreCommentActivity.this)
                .setTitle("提示")
                .setMessage("确定要删除吗?")
                .setNegativeButton("取消", (dialog, which) -> alert.dismiss())
                .setPositiveButton("确定", (dialog, which) -> {
                    alert.dismiss();
                    // On success the presenter calls onOrangeDetailDeleteCommentSucc, which
                    // removes the row at clickedItemIndex.
                    mPresenter.onOrangeCommentDelete(MoreCommentActivity.this, "delComment", id);
                }).create();
        alert.show();
    }

    private AlertDialog alert;
    /**
     * 被点击条目的位置，0 为头部
     */

    private int clickedItemIndex = 0;

    /**
     * Overwrites the shared reply and delete target (article, comment, user ids, title, nickname)
     * before the dialog opens; body-reply publish, delete and report read these fields later. With
     * position 0 and no head comment, and no apply, the previous target stays.
     */
    private void showCommentBottomDialog(int position, GrassCommentBean passiveComment, ApplyBean apply) {
        // Adapter position of the tapped row, with the head at 0, read later when a delete
        // succeeds.
        clickedItemIndex = position;
        ApplyBottomDialog commonalityDialog;
        if (position == 0 && passiveComment != null) {
            addArticleId = passiveComment.getArticle_id();
            addCommentToUserId = passiveComment.getUser_id();
            addCommentId = passiveComment.getId();
            addCommentTitle = passiveComment.getTitle();
            userNickName = passiveComment.getUser_nickname();
            headArticleId = addArticleId;
            headToUserId = addCommentToUserId;
            headCommentId = addCommentId;
        } else if (apply != null) {
            //点击了bodypositon
            addArticleId = apply.getArticle_id();
            addCommentToUserId = apply.getUser_id();
            addCommentId = apply.getId();
            addCommentTitle = apply.getTitle();
            userNickName = apply.getUser_nickname();
        }
        // commentDataBean is set in onGetMoreCommentBeanSucc before the adapter receives data, so
        // rows that can open this menu exist only after it is set. Example: if the loaded thread's
        // user_id is 5 and the target user is 5, the delete-only dialog opens.
        if (commentDataBean.getUser_id() == addCommentToUserId) {//用户id相同时展示删除，否则展示回复和举报
            // Own comment: the dialog gets a blank name and title.
            commonalityDialog = ApplyBottomDialog.newInstance("", "");
            commonalityDialog.setOnApplyBottomDialogClickListener(type -> {
                if (type == 2) {//删除
                    // addCommentId is the head comment's id after a head tap, or the reply's id
                    // after a body tap.
                    showDeleteAlertDialog(addCommentId);
                    commonalityDialog.dismiss();
                } else if (type == 3) {//取消
                    commonalityDialog.dismiss();
                }
            });
            commonalityDialog.show(getSupportFragmentManager(), "applyBottomDialog");
        } else {
            commonalityDialog = ApplyBottomDialog.newInstance(userNickName, addCommentTitle);
            commonalityDialog.setOnApplyBottomDialogClickListener(type -> {
                if (type == 1) {//回复
                    // Switches publish to the "morePointComment" path; the next publish resets it
                    // to 0.
                    commentPositionType = 2;
                    commentEt.setHint(String.format("回复%s:", userNickName));
                    commentEt.setFocusable(true);
                    commentEt.setFocusableInTouchMode(true);
                    commonalityDialog.dismiss();
                } else if (type == 2) {//举报
                    // Report screen gets the comment id and type 2.
                    Intent i = new Intent(MoreCommentActivity.this, ReportActivity.class);
                    i.putExtra("id", addCommentId);
                    i.putExtra("type", 2);
                    startActivity(i);
                    commonalityDialog.dismiss();
                } else if (type == 3) {//取消
                    commonalityDialog.dismiss();
                }
            });
            commonalityDialog.show(getSupportFragmentManager(), "MoreComment");
        }
    }

    //监听touch
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down is checked, and the event is always passed on to super so normal
        // touch handling goes on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                //调用方法判断是否需要隐藏键盘
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            //在EditText的范围内
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);

        }
        // If focus is not on an EditText, the keyboard is left alone.
        return false;
    }

    /**
     * A null token, meaning no attached window, skips the call.
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDetach();
    }

    /**
     * Asks for the soft keyboard for the given field and does nothing if the service lookup
     * returns null.
     */
    private void showKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    /**
     * 强制隐藏输入法键盘
     */
    private void hideKeyboard(EditText editText) {
        // Hides the keyboard from the field's window with no flags, so it closes even if it was
        // shown on purpose.
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Tag passed with the thread request in onCreate.
     */
    public String getRequestTag() {
        return "getMoreComment";
    }

    @Override
    public void onHideLoadingDialog() {
        hideProgressDialog();
    }

    @Override
    public void onShowLoadingDialog(String msg) {
        showProgressDialog();
    }

    @Override
    public void onToast(String call, int content) {
        // The int argument is unused, and an empty or null text shows nothing.
        if (!TextUtils.isEmpty(call)) {
            Toast.makeText(this, call, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetMoreCommentBeanSucc(MoreCommentBean.MoreCommentDataBean moreCommentDataBean) {
        // Stored before anything else, because the row menus compare its user_id.
        commentDataBean = moreCommentDataBean;
        if (commentDataBean != null && commentDataBean.getGrassComment() != null) {
            if (commentDataBean.getGrassComment().getGrassComment_list_total_num() > 0) {
                // Example: a total of 3 shows 共3条回复, while a total of 0 hides the title.
                titleTv.setText(String.format("共%d条回复", commentDataBean.getGrassComment().getGrassComment_list_total_num()));
            } else {
                titleTv.setVisibility(View.GONE);
            }
        }
        // Passed even when null, and the adapter then shows no rows.
        mAdapter.onAddMoreCommentDataBean(moreCommentDataBean);
    }

    @Override
    public void onGetMoreCommentBeanFail(String msg) {
        onToast(msg, 0);
    }

    @Override
    public void onOrangeDetailDeleteCommentSucc(String msg) {
        // Index 0 makes the adapter call onClearQuit, which closes the screen; any other index
        // removes that reply row.
        mAdapter.onDeleteOneComment(clickedItemIndex);
    }

    @Override
    public void onOrangeDetailDeleteCommentFail(String msg) {
        onToast(msg, 0);
    }

    @Override
    public void onAddCommentSucc(AddCommentBean data) {
        if (commentDataBean != null && commentDataBean.getGrassComment() != null) {
            // The displayed count is the loaded total plus one, and the bean's own total is not
            // changed. Example: a loaded 4 shows 共5条回复.
            int total = commentDataBean.getGrassComment().getGrassComment_list_total_num();
            total++;
            titleTv.setText(String.format("共%d条回复", total));
        }
        // Only a GrassCommentBean result is copied into an ApplyBean and added to the list; any
        // other payload leaves the list unchanged.
        // The new reply arrives as a JSON map; it is read into a GrassCommentBean first.
        Object result = data.getData() instanceof Map ? new Gson().fromJson(new Gson().toJson(data.getData()), GrassCommentBean.class) : data.getData();
        if (result instanceof GrassCommentBean) {
            GrassCommentBean mComment = (GrassCommentBean) result;
            // Field order follows the ApplyBean constructor: id, article, user, parent comment,
            // title, time, nickname, avatar, target nickname, target id.
            ApplyBean addData = new ApplyBean(mComment.getId(), mComment.getArticle_id(), mComment.getUser_id(),
                    mComment.getComment_id(), mComment.getTitle(), mComment.getTime(), mComment.getUser_nickname(),
                    mComment.getUser_headimgurl(), mComment.getTo_user_nickname(), mComment.getTo_user_id());
            // The new reply goes to the top of the reply list, just under the head.
            mAdapter.onAddOneApplyBean(addData);
        }
    }

    @Override
    public void onAddCommentFail(String msg) {
        // An empty failure message is shown as the self-reply notice.
        if (TextUtils.isEmpty(msg)) {
            onToast("不能回复自己", 0);
        } else {
            onToast(msg, 0);
        }
    }

    @Override
    public void showProgressDialog() {
        // Built once, and made non-cancelable before every show so back presses do not close it.
        if (mDialog == null) {
            mDialog = new AppCompatDialog(this, R.style.LoadingDialog);
            mDialog.setContentView(R.layout.lay_dialog_loading);
        }
        mDialog.setCancelable(false);
        mDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // Dismisses only a dialog that is showing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
