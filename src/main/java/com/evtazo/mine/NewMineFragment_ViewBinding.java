/*
 * Wires a fragment's fields and click handling to views found under a layout root, and later
 * undoes that wiring. The constructor looks up each view by resource id and stores the typed views
 * in the fragment's fields. It also attaches a debounced listener that forwards clicks to the
 * fragment's single OnClick method. Views that get listeners are also kept in this object's own
 * fields, so unbind can detach them later. unbind works once after construction: it clears the
 * fragment's view fields and every listener, so the fragment stops holding the view tree.
 */
package com.evtazo.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evtazo.R;
import com.evtazo.common.view.CircleTextView;
import com.evtazo.utils.ObservableScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Unbinder so the owner can release every binding through one unbind call.
 */
public class NewMineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is what marks the bindings as
   * cleared.
   */
  private NewMineFragment target;

  /**
   * Each View field below holds a view that was given a click listener, kept only so unbind can
   * remove it; the fragment's typed fields are not used for this because some clickable views have
   * no fragment field at all.
   */
  private View copyView;

  private View settingBtnView;

  private View messageBtnView;

  private View upgradeQueriesView;

  private View reflectIncomeView;

  private View cashWithdrawalView;

  private View thisMonthView;

  private View settledView;

  private View nextMonthView;

  private View tobeSettledView;

  private View moreDataView;

  private View xcXiaodianView;

  private View noActiveRelativeView;

  private View updateMoneyView;

  private View tvShowTipView;

  private View rlWishDrawView;

  private View xiangchengWithdrawView;

  private View ucMainOrderView;

  private View ucMainFansView;

  private View ucMainIncomeView;

  private View ucMainInviteView;

  private View tvSignView;

  /**
   * The source view must be a root that contains every id looked up here; a missing id throws
   * mid-construction, which leaves the fragment partly bound and the listeners set before it still
   * attached.
   */
  public NewMineFragment_ViewBinding(final NewMineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view and casts it in one step; the quoted text only labels
    // the error raised when the view is absent or of another type.
    target.imgRocket = Utils.findRequiredViewAsType(source, R.id.img_rocket, "field 'imgRocket'", ImageView.class);
    // Scratch variable reused for each clickable view, so the same found instance is cast, stored
    // and given its listener.
    View view;
    // The description names both the field and the method because this view feeds both; it is used
    // only in the failure message.
    view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'OnClick'");
    target.copy = Utils.castView(view, R.id.copy, "field 'copy'", AppCompatTextView.class);
    // Kept apart from target.copy so unbind can still reach the view after it has nulled the
    // fragment's field.
    copyView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap reaches
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so the one shared handler receives which view fired;
        // every listener in this constructor calls this same method.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_btn, "field 'setting_btn' and method 'OnClick'");
    target.setting_btn = Utils.castView(view, R.id.setting_btn, "field 'setting_btn'", ImageButton.class);
    settingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_btn, "field 'message_btn' and method 'OnClick'");
    target.message_btn = Utils.castView(view, R.id.message_btn, "field 'message_btn'", ImageButton.class);
    messageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views that only fill a field get no listener, so they are not tracked in this object; unbind
    // just nulls the fragment's field.
    target.red_point_tv = Utils.findRequiredViewAsType(source, R.id.red_point_tv, "field 'red_point_tv'", CircleTextView.class);
    view = Utils.findRequiredView(source, R.id.upgrade_queries, "field 'upgrade_queries' and method 'OnClick'");
    target.upgrade_queries = Utils.castView(view, R.id.upgrade_queries, "field 'upgrade_queries'", AppCompatTextView.class);
    upgradeQueriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The layout entry must really be a CircleImageView; a plain ImageView under this id fails the
    // cast here rather than later in the fragment.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.reflect_income, "field 'reflect_income' and method 'OnClick'");
    target.reflect_income = Utils.castView(view, R.id.reflect_income, "field 'reflect_income'", AppCompatTextView.class);
    reflectIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.reflect_income_price = Utils.findRequiredViewAsType(source, R.id.reflect_income_price, "field 'reflect_income_price'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.cash_withdrawal, "field 'cash_withdrawal' and method 'OnClick'");
    target.cash_withdrawal = Utils.castView(view, R.id.cash_withdrawal, "field 'cash_withdrawal'", AppCompatTextView.class);
    cashWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.this_month, "field 'this_month' and method 'OnClick'");
    target.this_month = Utils.castView(view, R.id.this_month, "field 'this_month'", AppCompatTextView.class);
    thisMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.this_month_price = Utils.findRequiredViewAsType(source, R.id.this_month_price, "field 'this_month_price'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.settled, "field 'settled' and method 'OnClick'");
    target.settled = Utils.castView(view, R.id.settled, "field 'settled'", AppCompatTextView.class);
    settledView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_month, "field 'next_month' and method 'OnClick'");
    target.next_month = Utils.castView(view, R.id.next_month, "field 'next_month'", AppCompatTextView.class);
    nextMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.next_month_price = Utils.findRequiredViewAsType(source, R.id.next_month_price, "field 'next_month_price'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tobe_settled, "field 'tobe_settled' and method 'OnClick'");
    target.tobe_settled = Utils.castView(view, R.id.tobe_settled, "field 'tobe_settled'", AppCompatTextView.class);
    tobeSettledView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_data, "field 'more_data' and method 'OnClick'");
    target.more_data = Utils.castView(view, R.id.more_data, "field 'more_data'", AppCompatTextView.class);
    moreDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // tabs, banner_view, myRecyclerView, refresh_layout and nest_scroll_view are cast to their
    // library or project classes, so a layout entry of any other class fails at bind time.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.estimate = Utils.findRequiredViewAsType(source, R.id.estimate, "field 'estimate'", AppCompatTextView.class);
    target.valid_orders = Utils.findRequiredViewAsType(source, R.id.valid_orders, "field 'valid_orders'", AppCompatTextView.class);
    target.valid_price = Utils.findRequiredViewAsType(source, R.id.valid_price, "field 'valid_price'", AppCompatTextView.class);
    target.banner_view = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_view'", Banner.class);
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.myRecyclerView, "field 'myRecyclerView'", RecyclerView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", AppCompatTextView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.monery_constraintLayout = Utils.findRequiredViewAsType(source, R.id.monery_constraintLayout, "field 'monery_constraintLayout'", ConstraintLayout.class);
    target.constrain_more = Utils.findRequiredViewAsType(source, R.id.constrain_more, "field 'constrain_more'", ConstraintLayout.class);
    target.more_monery = Utils.findRequiredViewAsType(source, R.id.more_monery, "field 'more_monery'", ConstraintLayout.class);
    target.nest_scroll_view = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'nest_scroll_view'", ObservableScrollView.class);
    target.inviter_name = Utils.findRequiredViewAsType(source, R.id.inviter_name, "field 'inviter_name'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.xc_xiaodian, "field 'xc_xiaodian' and method 'OnClick'");
    target.xc_xiaodian = Utils.castView(view, R.id.xc_xiaodian, "field 'xc_xiaodian'", LinearLayout.class);
    xcXiaodianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The id is no_active_relative while the fragment field is no_active_relativel; renaming
    // either means changing this lookup, the cast label and the matching line in unbind together.
    view = Utils.findRequiredView(source, R.id.no_active_relative, "field 'no_active_relativel' and method 'OnClick'");
    target.no_active_relativel = Utils.castView(view, R.id.no_active_relative, "field 'no_active_relativel'", RelativeLayout.class);
    noActiveRelativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.top_liner = Utils.findRequiredViewAsType(source, R.id.top_liner, "field 'top_liner'", LinearLayout.class);
    // Here too the id update_money and the field updateMoney are spelled differently, so a rename
    // must touch the lookup, the cast and unbind.
    view = Utils.findRequiredView(source, R.id.update_money, "field 'updateMoney' and method 'OnClick'");
    target.updateMoney = Utils.castView(view, R.id.update_money, "field 'updateMoney'", LinearLayout.class);
    updateMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_tip, "field 'tvShowTip' and method 'OnClick'");
    target.tvShowTip = Utils.castView(view, R.id.tv_show_tip, "field 'tvShowTip'", TextView.class);
    tvShowTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wish_draw, "field 'rl_wishdraw' and method 'OnClick'");
    target.rl_wishdraw = Utils.castView(view, R.id.rl_wish_draw, "field 'rl_wishdraw'", RelativeLayout.class);
    rlWishDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.invitation = Utils.findRequiredViewAsType(source, R.id.invitation, "field 'invitation'", AppCompatTextView.class);
    target.yaoqing = Utils.findRequiredViewAsType(source, R.id.yaoqing, "field 'yaoqing'", LinearLayout.class);
    // From here on, views are found only to carry a click listener and are assigned to no fragment
    // field, so these fields in this object are the sole references to them.
    view = Utils.findRequiredView(source, R.id.xiangcheng_withdraw, "method 'OnClick'");
    xiangchengWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uc_main_order, "method 'OnClick'");
    ucMainOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uc_main_fans, "method 'OnClick'");
    ucMainFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uc_main_income, "method 'OnClick'");
    ucMainIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uc_main_invite, "method 'OnClick'");
    ucMainInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Last lookup of the constructor; a failure anywhere above means none of the listeners after
    // that point were attached.
    view = Utils.findRequiredView(source, R.id.tv_sign, "method 'OnClick'");
    tvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Releases the fragment's references to the views and detaches each listener set in the
   * constructor; only the first call succeeds.
   */
  @Override
  public void unbind() {
    // Copied into a local so the instance field can be cleared first while the local still reaches
    // the fragment for the nulling below.
    NewMineFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the rest runs, so any later call sees the cleared state even if this one fails
    // partway.
    this.target = null;

    // Each fragment field assigned in the constructor is reset here; a field added to the
    // constructor needs a matching line here, or the fragment keeps a reference to the old view.
    target.imgRocket = null;
    target.copy = null;
    target.setting_btn = null;
    target.message_btn = null;
    target.red_point_tv = null;
    target.upgrade_queries = null;
    target.avatar = null;
    target.level = null;
    target.reflect_income = null;
    target.reflect_income_price = null;
    target.cash_withdrawal = null;
    target.this_month = null;
    target.this_month_price = null;
    target.settled = null;
    target.next_month = null;
    target.next_month_price = null;
    target.tobe_settled = null;
    target.more_data = null;
    target.tabs = null;
    target.estimate = null;
    target.valid_orders = null;
    target.valid_price = null;
    target.banner_view = null;
    target.myRecyclerView = null;
    target.nickname = null;
    target.refresh_layout = null;
    target.monery_constraintLayout = null;
    target.constrain_more = null;
    target.more_monery = null;
    target.nest_scroll_view = null;
    target.inviter_name = null;
    target.xc_xiaodian = null;
    target.no_active_relativel = null;
    target.top_liner = null;
    target.updateMoney = null;
    target.tvShowTip = null;
    target.rl_wishdraw = null;
    target.invitation = null;
    target.yaoqing = null;

    // Each listener is removed before the reference is dropped, because the anonymous listener
    // captures target and would otherwise keep the fragment reachable from the view.
    copyView.setOnClickListener(null);
    copyView = null;
    settingBtnView.setOnClickListener(null);
    settingBtnView = null;
    messageBtnView.setOnClickListener(null);
    messageBtnView = null;
    upgradeQueriesView.setOnClickListener(null);
    upgradeQueriesView = null;
    reflectIncomeView.setOnClickListener(null);
    reflectIncomeView = null;
    cashWithdrawalView.setOnClickListener(null);
    cashWithdrawalView = null;
    thisMonthView.setOnClickListener(null);
    thisMonthView = null;
    settledView.setOnClickListener(null);
    settledView = null;
    nextMonthView.setOnClickListener(null);
    nextMonthView = null;
    tobeSettledView.setOnClickListener(null);
    tobeSettledView = null;
    moreDataView.setOnClickListener(null);
    moreDataView = null;
    xcXiaodianView.setOnClickListener(null);
    xcXiaodianView = null;
    noActiveRelativeView.setOnClickListener(null);
    noActiveRelativeView = null;
    updateMoneyView.setOnClickListener(null);
    updateMoneyView = null;
    tvShowTipView.setOnClickListener(null);
    tvShowTipView = null;
    rlWishDrawView.setOnClickListener(null);
    rlWishDrawView = null;
    // These click-only views were never stored on the fragment, so this is the only place their
    // listeners are detached.
    xiangchengWithdrawView.setOnClickListener(null);
    xiangchengWithdrawView = null;
    ucMainOrderView.setOnClickListener(null);
    ucMainOrderView = null;
    ucMainFansView.setOnClickListener(null);
    ucMainFansView = null;
    ucMainIncomeView.setOnClickListener(null);
    ucMainIncomeView = null;
    ucMainInviteView.setOnClickListener(null);
    ucMainInviteView = null;
    // After this line the object holds no views and no fragment; it cannot be reused, and a new
    // view root needs a new binding instance.
    tvSignView.setOnClickListener(null);
    tvSignView = null;
  }
}
