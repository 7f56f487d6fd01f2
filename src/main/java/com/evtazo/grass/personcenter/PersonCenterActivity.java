/*
 * Loads one user's person-centre data through the presenter and shows it in one of two modes.
 * onCreate sends the page-1 request, and each success calls onGetPersonCenterHomeDataSucc, which
 * redraws the header. In the viewer's own centre it then sets up the own and collection lists
 * once; otherwise it replaces or extends the post rows in mAdapter. Each row or header action
 * records changeItemIndex, and for detail requests requestDetailTag, before calling the presenter,
 * so the matching success callback knows which row to update or what to open. The intro and follow
 * screens are started for a result, and a successful return reloads the header.
 */
package com.evtazo.grass.personcenter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evtazo.R;
import com.evtazo.before.core.custom.OnceClickListener;
import com.evtazo.before.core.util.ZPWXShareUtils;
import com.evtazo.before.core.util.image.IvLoadHelper;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.common.route.Router;
import com.evtazo.common.route.WebviewActivity;
import com.evtazo.common.route.WebviewActivity28;
import com.evtazo.grass.orangecommunity.CenterPosterActivity;
import com.evtazo.grass.orangecommunity.IncListBean;
import com.evtazo.grass.orangecommunity.MoreBottomDialog;
import com.evtazo.grass.orangecommunity.NewIncOrangeListAdapter;
import com.evtazo.grass.orangecommunity.OrangeDetailBean;
import com.evtazo.grass.orangedetail.OrangeDetailActivity;
import com.evtazo.grass.personcenter.myfocus.MyFocusActivity;
import com.evtazo.grass.personcenter.ownintroduce.OwnIntroActivity;
import com.evtazo.grass.personcenter.personcenterbottomlist.PersonPagerAdapter;
import com.evtazo.grass.personcenter.personcenterbottomlist.collection.PersonCollectionListFragment;
import com.evtazo.grass.personcenter.personcenterbottomlist.own.PersonOwnListFragment;
import com.evtazo.grass.publish.PublishActivity;
import com.evtazo.grass.report.ReportActivity;
import com.evtazo.passport.Auth;
import com.evtazo.utils.LiveDataBus;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Person centre of the user in the "to_user_id" extra (the viewer when it is missing or is the
 * viewer's own id). The viewer's own centre shows the own and collected post lists and lets the
 * introduction be edited; another user's centre shows that user's posts and a follow button.
 */
public class PersonCenterActivity extends BaseActivity implements PersonCenterView {
    /**
     * Page size sent with every request. A page returning fewer rows than this ends paging: asking
     * for 10 and getting 7 sets hasMore false.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Only these two request codes, returned with RESULT_OK, make onActivityResult reload the
     * centre.
     */
    private static final int REQUEST_OWN_INTRO = 101;
    private static final int REQUEST_MY_FOCUS = 102;

    /**
     * Stays 0 when the extra is absent. isOwnCenter treats 0 on its own as the viewer's centre,
     * and the 0 is still sent unchanged to the presenter.
     */
    private int toUserId;
    /**
     * Last loaded page of the user's posts, and the page asked for by the pending request.
     */
    private int page = 1;
    /**
     * page only advances to requestedPage in the success callback. After a failed request page is
     * unchanged, so the next scroll to the end asks for the same page again.
     */
    private int requestedPage = 1;
    /**
     * Set just before a scroll-triggered request and cleared by both the success and the failure
     * callback, so no second page is requested while one is pending.
     */
    private boolean isLoading;
    /**
     * Cleared when a page comes back shorter than PAGE_SIZE, which stops scroll paging.
     */
    private boolean hasMore = true;
    /**
     * True once the lists of the viewer's own centre are set up.
     */
    private boolean ownPagesShown;
    /**
     * What the last detail request is for: 0 share poster, 2 the more dialog.
     */
    private int requestDetailTag;
    /**
     * Adapter position recorded just before a row action's request, so the success callback can
     * update that row. The header follow button sets -1, which the range checks in the row
     * callbacks skip.
     */
    private int changeItemIndex;

    private PersonCenterPresenter mPresenter;
    /**
     * Null until the first successful load; the click handlers check it before using it.
     */
    private PersonCenterBean.PresonCenterDataBean centerData;
    private NewIncOrangeListAdapter mAdapter;

    private CircleImageView avatarIv;
    private TextView nickTv;
    private TextView rankTv;
    private TextView introTv;
    private TextView focusNumTv;
    private TextView fansNumTv;
    private TextView focusTv;
    private TextView publishTv;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private RecyclerView postRv;

    /**
     * Single listener shared by the back button and the header views, dispatching on the clicked
     * view's id.
     */
    private OnceClickListener clickListener = new OnceClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.back_btn:
                    finish();
                    break;
                case R.id.person_intro_tv:
                    // The introduction can only be edited in the viewer's own centre, and only
                    // after data has loaded. Returning with RESULT_OK reloads the header.
                    if (centerData != null && isOwnCenter()) {
                        Intent intent = new Intent(PersonCenterActivity.this, OwnIntroActivity.class);
                        intent.putExtra("intro", centerData.getIntroduce());
                        startActivityForResult(intent, REQUEST_OWN_INTRO);
                    }
                    break;
                case R.id.person_focus_num_tv:
                    if (centerData != null) {
                        Intent intent = new Intent(PersonCenterActivity.this, MyFocusActivity.class);
                        // to_user_id is the user whose centre is shown, and user_id is the viewer.
                        intent.putExtra("user_id", centerData.getTo_user_id());
                        intent.putExtra("my_user_id", centerData.getUser_id());
                        startActivityForResult(intent, REQUEST_MY_FOCUS);
                    }
                    break;
                case R.id.person_focus_tv:
                    if (centerData != null) {
                        showProgressDialog();
                        // -1 means no row is targeted. The success callback still flips the follow
                        // state of the header and of every loaded row.
                        changeItemIndex = -1;
                        mPresenter.onChangeOrangeItemFocus(PersonCenterActivity.this, "changeFocus", centerData.getTo_user_id());
                    }
                    break;
                case R.id.jump_publish_tv:
                    Intent intent = new Intent(PersonCenterActivity.this, PublishActivity.class);
                    // Passes the viewer's id, or 0 if the data has not loaded yet.
                    intent.putExtra("to_user_id", centerData != null ? centerData.getUser_id() : 0);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_center);
        setIsshow(true);
        // The user whose centre is shown; 0 when no id was passed in.
        toUserId = getIntent().getIntExtra("to_user_id", 0);

        ImageButton backBtn = findViewById(R.id.back_btn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(clickListener);
        TextView titleTv = findViewById(R.id.title_textview);
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText("个人中心");

        avatarIv = findViewById(R.id.person_avatar_iv);
        nickTv = findViewById(R.id.person_nick_tv);
        rankTv = findViewById(R.id.person_rank_tv);
        introTv = findViewById(R.id.person_intro_tv);
        focusNumTv = findViewById(R.id.person_focus_num_tv);
        fansNumTv = findViewById(R.id.person_fans_num_tv);
        focusTv = findViewById(R.id.person_focus_tv);
        publishTv = findViewById(R.id.jump_publish_tv);
        tabLayout = findViewById(R.id.person_tab_layout);
        viewPager = findViewById(R.id.person_view_pager);
        postRv = findViewById(R.id.person_rv);
        introTv.setOnClickListener(clickListener);
        focusNumTv.setOnClickListener(clickListener);
        focusTv.setOnClickListener(clickListener);
        publishTv.setOnClickListener(clickListener);

        // The presenter is attached and the post list is built before the first request, because
        // the success callback writes into mAdapter.
        mPresenter = new PersonCenterPresenter();
        mPresenter.onAttach(this);
        initPostList();
        // The own post list reports its scroll state; the publish button hides while it is dragged.
        LiveDataBus.get().with("PersonOwnListFragment", Boolean.class).observe(this, idle -> {
            // Scroll events are ignored until the own-centre lists are set up, because the publish
            // button only belongs to that mode.
            if (!ownPagesShown) {
                return;
            }
            if (idle) {
                publishTv.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_flow_appear));
                publishTv.setVisibility(View.VISIBLE);
            } else if (publishTv.getVisibility() == View.VISIBLE) {
                publishTv.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_flow_disappear));
                publishTv.setVisibility(View.INVISIBLE);
            }
        });
        // First request is for page 1. requestedPage is also 1 at this point, so the response
        // replaces the rows rather than appending to them.
        mPresenter.onRequestPersonCenterHomeData(this, "getPersonCenter", page, PAGE_SIZE, toUserId);
    }

    /**
     * Another user's centre is the list of that user's posts, loaded page by page when scrolled to
     * the end.
     */
    private void initPostList() {
        postRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NewIncOrangeListAdapter(R.layout.new_item_list_orange, (rowIndex, position, content, mediaList, itemView) -> {
            // The click reports a row index that may lie outside the current data, so it is
            // range-checked before the post id is read.
            if (rowIndex >= 0 && rowIndex < mAdapter.getData().size()) {
                openDetail(mAdapter.getData().get(rowIndex).getId());
            }
        });
        mAdapter.setOnOrangeRelativeItemBuyClickListener(new NewIncOrangeListAdapter.OnOrangeRelativeItemBuyClickListener() {
            @Override
            public void onOrangeItemClick(int position, int id) {
                openDetail(id);
            }

            @Override
            public void onOrangeItemAvatarClick(int id) {
            }

            @Override
            public void onOrangeItemFocusClick(int id, int position) {
                showProgressDialog();
                // The position is recorded, but a successful follow change updates every loaded
                // row, not just this one.
                changeItemIndex = position;
                mPresenter.onChangeOrangeItemFocus(PersonCenterActivity.this, "changeFocus", id);
            }

            @Override
            public void onOrangeItemMsgClick(int id) {
                openDetail(id);
            }

            @Override
            public void onOrangeItemLikeClick(int id, int position) {
                // No progress dialog is shown for likes. The success callback passes likeFlag to
                // the row at changeItemIndex.
                changeItemIndex = position;
                mPresenter.onChangeDianZanState(PersonCenterActivity.this, "changeZanState", String.valueOf(id));
            }

            @Override
            public void onOrangeItemDownloadClick(int id, String title, List<String> list) {
                // Saving the media is offered on the detail page.
                openDetail(id);
            }

            @Override
            public void onOrangeItemMoreClick(int id, int status, int position) {
                // Tag 2 makes the detail response open the more dialog for this post. The recorded
                // position lets later row callbacks find this row.
                requestDetailTag = 2;
                changeItemIndex = position;
                mPresenter.onRequestOrangeItemDetailData(PersonCenterActivity.this, "moreClick", String.valueOf(id), "1");
            }

            @Override
            public void onOrangeRelativeGoodsLayoutClick(int goodsFrom, String skuId) {
                openGoods(goodsFrom, skuId);
            }

            @Override
            public void onOrangeRelativeItemShareGetClick(int id) {
                // Tag 0 makes the detail response open either the share poster or the member tip.
                requestDetailTag = 0;
                mPresenter.onRequestOrangeItemDetailData(PersonCenterActivity.this, "shareMoreDetail", String.valueOf(id), "1");
            }

            @Override
            public void onOrangeRelativeItemOwnBuyClick(int goodsFrom, String skuId) {
                openGoods(goodsFrom, skuId);
            }

            @Override
            public void onOrangeRelativeItemNowBuyClick(int goodsFrom, String skuId) {
                openGoods(goodsFrom, skuId);
            }
        });
        postRv.setAdapter(mAdapter);
        postRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Requests the next page only when all of these hold: the list has stopped, it
                // cannot scroll further down (direction 1), no request is pending, more pages
                // remain, and this is not the own centre, whose fragments page themselves.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)
                        && !isLoading && hasMore && !ownPagesShown) {
                    isLoading = true;
                    // Counts on from the last loaded page: with page 2 loaded, page 3 is
                    // requested.
                    requestedPage = page + 1;
                    mPresenter.onRequestPersonCenterHomeData(PersonCenterActivity.this, "getPersonCenter", requestedPage, PAGE_SIZE, toUserId);
                }
            }
        });
    }

    private boolean isOwnCenter() {
        // True when no target id was given, or once the loaded data shows the viewer's id equal to
        // the target id. With a nonzero toUserId it stays false until data has loaded.
        return toUserId == 0 || (centerData != null && centerData.getUser_id() == centerData.getTo_user_id());
    }

    private void openDetail(int id) {
        // Ids of 0 or below open nothing and show a toast instead.
        if (id > 0) {
            Intent intent = new Intent(this, OrangeDetailActivity.class);
            intent.putExtra("id", String.valueOf(id));
            startActivity(intent);
        } else {
            onToast("文章ID无效", Toast.LENGTH_SHORT);
        }
    }

    /**
     * goods_from 1 opens the goods page of the H5 shop, anything else the app's goods page.
     */
    private void openGoods(int goodsFrom, String skuId) {
        if (goodsFrom == 1) {
            // Source 1 builds an H5 route from the base host with the sku id appended. Any other
            // source uses the app's goods route.
            Router.route(this, RequestConfig.getBaseHost() + "dist/index.html#/detail?id=" + skuId);
        } else {
            Router.route(this, String.format("app://goods?id=%s", skuId));
        }
    }

    private void showHeader(PersonCenterBean.PresonCenterDataBean data) {
        IvLoadHelper.getInstance().loadAvatar(this, data.getUser_headimgurl(), avatarIv);
        nickTv.setText(data.getUser_nickname());
        // Levels 1 to 3 get a label; any other level clears the text.
        switch (data.getUser_level()) {
            case 1:
                rankTv.setText("会员");
                break;
            case 2:
                rankTv.setText("VIP");
                break;
            case 3:
                rankTv.setText("合伙人");
                break;
            default:
                rankTv.setText("");
                break;
        }
        if (!TextUtils.isEmpty(data.getIntroduce())) {
            introTv.setText(data.getIntroduce());
        } else {
            // An empty introduction shows an add-introduction prompt in the own centre and a
            // placeholder text for other users.
            introTv.setText(isOwnCenter() ? "点击添加个人简介" : "这个人很懒，什么都没有留下");
        }
        focusNumTv.setText(String.format("%d 关注", data.getFollow_count()));
        fansNumTv.setText(String.format("%d 粉丝", data.getFans_count()));
        if (isOwnCenter()) {
            focusTv.setVisibility(View.GONE);
        } else {
            focusTv.setVisibility(View.VISIBLE);
            // follow 1 means the viewer follows this user; the text, colour and background all
            // switch together on that value.
            focusTv.setText(data.getFollow() == 1 ? "已关注" : "+关注");
            focusTv.setTextColor(data.getFollow() == 1 ? 0xffffffff : 0xffff4f00);
            focusTv.setBackgroundResource(data.getFollow() == 1 ? R.drawable.bg_focus_half_circle_selected : R.drawable.bg_focus_half_circle_normal);
        }
    }

    /**
     * The own centre shows the own and collected lists once; they load their pages themselves.
     */
    private void showOwnPages() {
        // Set first, because this flag also stops scroll paging of postRv and unblocks the publish
        // button's scroll observer.
        ownPagesShown = true;
        postRv.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        publishTv.setVisibility(View.VISIBLE);
        // The pager gets the own-list and collection fragments in that order, and the tabs take
        // their titles from the pager.
        viewPager.setAdapter(new PersonPagerAdapter(getSupportFragmentManager(),
                new PersonOwnListFragment(), new PersonCollectionListFragment()));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onGetPersonCenterHomeDataSucc(PersonCenterBean.PresonCenterDataBean data) {
        // Cleared before anything else so the next page can be requested.
        isLoading = false;
        centerData = data;
        showHeader(data);
        // In the own centre only the header is refreshed. The pager is built once, even when a
        // reload follows an intro edit.
        if (isOwnCenter()) {
            if (!ownPagesShown) {
                showOwnPages();
            }
            return;
        }
        List<IncListBean> list = data.getList();
        // The viewer id and member flag are handed to the adapter before any new rows bind.
        mAdapter.setMyUserId(data.getUser_id());
        mAdapter.setXcMember(Auth.xcMember(this));
        // requestedPage 1 replaces all rows, including after the reload in onActivityResult. Later
        // pages are appended and announced as an inserted range: 10 rows held plus 10 new gives an
        // insert at 10 with count 10. An empty or null later page adds nothing.
        if (requestedPage == 1) {
            mAdapter.setNewData(list);
        } else if (list != null && list.size() > 0) {
            List<IncListBean> adapterData = mAdapter.getData();
            int start = adapterData.size();
            adapterData.addAll(list);
            mAdapter.notifyItemRangeInserted(start, list.size());
        }
        page = requestedPage;
        // A null or short page ends paging; exactly PAGE_SIZE rows keeps it going.
        hasMore = list != null && list.size() >= PAGE_SIZE;
    }

    @Override
    public void onGetPersonCenterHomeDataFail(String msg) {
        isLoading = false;
        // onToast shows nothing for an empty message.
        onToast(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onChangeCollectStateSucc(String msg) {
        onToast(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onChangeCollectStateFail(String msg) {
        onToast(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onGetShareMoreDataSucc(OrangeDetailBean.DetailDataBean data) {
        // A response without info is ignored.
        if (data == null || data.getInfo() == null) {
            return;
        }
        if (requestDetailTag == 0) {
            // A post with a nonzero goods_from, for a viewer whose xc_member is 0, gets the member
            // tip. Every other case opens the poster with its image and goods url.
            if (data.getInfo().getGoods_from() != 0 && data.getXc_member() == 0) {
                showXcBigGifBox();
            } else {
                Intent intent = new Intent(this, CenterPosterActivity.class);
                intent.putExtra("posterUrl", data.getInfo().getImgurl());
                intent.putExtra("goodsUrl", data.getInfo().getShare_good_url());
                startActivity(intent);
            }
        } else {
            // Any tag other than 0 (here only 2 is set) opens the more dialog.
            showMoreBottomDialog(data);
        }
    }

    /**
     * Member tip shown to non-members instead of the poster; tapping the picture opens the member
     * page.
     */
    private void showXcBigGifBox() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        View inflate = View.inflate(this, R.layout.new_vip_tips, null);
        builder.setView(inflate);
        android.app.AlertDialog dialog = builder.show();
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        inflate.findViewById(R.id.imageview).startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_anim));
        inflate.findViewById(R.id.imageview).setOnClickListener(v -> {
            // SDK levels above 28 use WebviewActivity28, and older ones use WebviewActivity.
            Intent intent = new Intent(this, Build.VERSION.SDK_INT > 28 ? WebviewActivity28.class : WebviewActivity.class);
            intent.putExtra("title", "如意京选");
            intent.putExtra("url", RequestConfig.getBaseHost() + "dist/index.html#/newIndex");
            startActivity(intent);
            dialog.dismiss();
        });
        // Tapping the layout outside the picture only closes the tip.
        inflate.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Share to WeChat (0 session, 1 moments), collect or uncollect (2), report (3), cancel (4).
     */
    private void showMoreBottomDialog(OrangeDetailBean.DetailDataBean data) {
        OrangeDetailBean.DetailDataBean.InfoBean info = data.getInfo();
        // collection 1 means collected, which switches the label and the flag passed to the
        // dialog.
        boolean collected = info.getCollection() == 1;
        MoreBottomDialog dialog = MoreBottomDialog.newInstance(collected ? "取消收藏" : "收藏", "举报", collected);
        dialog.setOnMoreBottomDialogItemClickListener(type -> {
            switch (type) {
                case 0:
                case 1:
                    // Only status 2 may be shared. The return leaves the lambda before dismiss, so
                    // the dialog stays open after the toast.
                    if (info.getStatus() != 2) {
                        onToast("该动态正在审核中暂不能分享", Toast.LENGTH_SHORT);
                        return;
                    }
                    String title = String.format("快来看看%s在如意京选分享的心得动态", info.getUser_nickname());
                    // Uses the post's first image, or an empty string when it has none.
                    String imgUrl = info.getImagesArr() != null && info.getImagesArr().size() > 0 ? info.getImagesArr().get(0) : "";
                    ZPWXShareUtils.ZPWebPageInfo webPageInfo = new ZPWXShareUtils.ZPWebPageInfo(title, info.getTitle(), info.getShare_article_url(), imgUrl);
                    // Dialog type 0 is passed to the share call as 1, and type 1 as 0.
                    new ZPWXShareUtils(this).shareZpWebpage(webPageInfo, type == 0 ? 1 : 0);
                    break;
                case 2:
                    mPresenter.onChangeCollectStateForOrangeItem(this, "changeCollect", info.getId());
                    break;
                case 3:
                    Intent intent = new Intent(this, ReportActivity.class);
                    intent.putExtra("id", info.getId());
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
            // Reached after every type that does not return, including cancel and unknown types.
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "more");
    }

    @Override
    public void onGetShareMoreDataEmpty() {
    }

    @Override
    public void onGetShareMoreDataFail(String msg) {
        onToast(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onDeleteOrangeItemSucc(String msg) {
        onToast(msg, Toast.LENGTH_SHORT);
        // A stale or -1 index is skipped so no wrong row is removed.
        if (changeItemIndex >= 0 && changeItemIndex < mAdapter.getData().size()) {
            mAdapter.onDeleteOrangeItem(changeItemIndex);
        }
    }

    @Override
    public void onDeleteOrangeItemFail(String msg) {
        onToast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * A follow change made in the header or in a row flips the state of the header and of every
     * loaded row; all rows here belong to the same user.
     */
    @Override
    public void onChangePersonCenterFocusStateSucc(String msg) {
        hideProgressDialog();
        onToast(msg, Toast.LENGTH_SHORT);
        if (centerData != null) {
            // XOR with 1 flips 0 to 1 and 1 to 0, toggling the follow state locally without a
            // reload.
            centerData.setFollow(centerData.getFollow() ^ 1);
            showHeader(centerData);
            // All loaded rows take the header's new state before the adapter is told to refresh
            // them.
            for (IncListBean bean : mAdapter.getData()) {
                bean.setFollow(centerData.getFollow());
            }
            mAdapter.onChangeMoreItemsFoucsState();
        }
    }

    @Override
    public void onChangePersonCenterFocusStateFail(String msg) {
        hideProgressDialog();
        onToast(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onChangeZanStateSucc(String msg, int likeFlag) {
        onToast(msg, Toast.LENGTH_SHORT);
        // Updates only the row recorded by the like click, if it is still in range.
        if (changeItemIndex >= 0 && changeItemIndex < mAdapter.getData().size()) {
            mAdapter.onChangeZanState(changeItemIndex, likeFlag);
        }
    }

    @Override
    public void onChangeZanStateFail(String msg) {
        onToast(msg, Toast.LENGTH_SHORT);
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
    public void onToast(String msg, int duration) {
        if (!TextUtils.isEmpty(msg)) {
            // Empty messages produce no toast.
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The introduction or the follow list may have changed: the header is loaded again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == REQUEST_OWN_INTRO || requestCode == REQUEST_MY_FOCUS) && resultCode == RESULT_OK) {
            // Resetting requestedPage to 1 makes the success callback replace the rows instead of
            // appending them.
            requestedPage = 1;
            mPresenter.onRequestPersonCenterHomeData(this, "getPersonCenter", 1, PAGE_SIZE, toUserId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached once the activity is destroyed.
        mPresenter.onDetach();
    }
}
