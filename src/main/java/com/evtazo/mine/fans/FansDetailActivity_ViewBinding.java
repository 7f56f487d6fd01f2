/*
 * Binds the views of the fan detail screen into the fields of a FansDetailActivity and wires four
 * of those views to its onViewClicked handler. A constructor looks up each id under a root view,
 * casts it to the field's type and assigns it. For the four clickable views it also keeps the view
 * and attaches a debouncing listener. unbind reverses this by nulling every field, then detaching
 * and forgetting the four listeners, and it may run only once per binding.
 */
package com.evtazo.mine.fans;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evtazo.R;
import com.evtazo.common.view.CircleTextView;

public class FansDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private FansDetailActivity target;

  /**
   * The four clickable views are held here as well as in the activity, so unbind can still reach
   * them after the activity's fields are nulled.
   */
  private View backBtnView;

  private View tvFansDetailTimeView;

  private View activationNotificationView;

  private View tvFansDetailVxcopyView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or every required lookup will fail.
   */
  public FansDetailActivity_ViewBinding(FansDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FansDetailActivity_ViewBinding(final FansDetailActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws when the id is absent, and the description string
    // names both the field and the handler so the error says which binding broke.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    // The DebouncingOnClickListener drops rapid repeat taps, and each of the four clickable views
    // forwards to the same onViewClicked, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are found and cast in one step, and a wrong view type fails
    // here instead of at first use.
    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageView.class);
    target.ivFansDetailIcon = Utils.findRequiredViewAsType(source, R.id.iv_fansDetail_icon, "field 'ivFansDetailIcon'", RoundedImageView.class);
    target.tvFansDetailNickname = Utils.findRequiredViewAsType(source, R.id.tv_fansDetail_nickname, "field 'tvFansDetailNickname'", TextView.class);
    target.ivFansDetailType = Utils.findRequiredViewAsType(source, R.id.iv_fansDetail_type, "field 'ivFansDetailType'", ImageView.class);
    target.tvFansDetailType = Utils.findRequiredViewAsType(source, R.id.tv_fansDetail_type, "field 'tvFansDetailType'", TextView.class);
    target.tvFansDetailPhone = Utils.findRequiredViewAsType(source, R.id.tv_fansDetail_phone, "field 'tvFansDetailPhone'", TextView.class);
    // Same find, cast, keep and listen sequence as the back button, used for the time text.
    view = Utils.findRequiredView(source, R.id.tv_fansDetail_time, "field 'tvFansDetailTime' and method 'onViewClicked'");
    target.tvFansDetailTime = Utils.castView(view, R.id.tv_fansDetail_time, "field 'tvFansDetailTime'", TextView.class);
    tvFansDetailTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnFansDetailUpdate = Utils.findRequiredViewAsType(source, R.id.btn_fansDetail_update, "field 'btnFansDetailUpdate'", Button.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.lineCHart_fansDetail, "field 'chart'", LineChart.class);
    target.tvFansDetailParent = Utils.findRequiredViewAsType(source, R.id.tv_fansDetail_parent, "field 'tvFansDetailParent'", TextView.class);
    target.ivFansDetailIconParent = Utils.findRequiredViewAsType(source, R.id.iv_fansDetail_icon_parent, "field 'ivFansDetailIconParent'", RoundedImageView.class);
    target.tvFansDetailAllFans = Utils.findRequiredViewAsType(source, R.id.tv_fansDetail_allFans, "field 'tvFansDetailAllFans'", TextView.class);
    target.tvFansDetailTodayNew = Utils.findRequiredViewAsType(source, R.id.tv_fansDetail_todayNew, "field 'tvFansDetailTodayNew'", TextView.class);
    target.tvFansDetailMonthNew = Utils.findRequiredViewAsType(source, R.id.tv_fansDetail_monthNew, "field 'tvFansDetailMonthNew'", TextView.class);
    target.tvFansDetailDirectFans = Utils.findRequiredViewAsType(source, R.id.tv_fansDetail_directFans, "field 'tvFansDetailDirectFans'", TextView.class);
    target.tvFansDetailIndirectFans = Utils.findRequiredViewAsType(source, R.id.tv_fansDetail_indirectFans, "field 'tvFansDetailIndirectFans'", TextView.class);
    target.tvFansPartner = Utils.findRequiredViewAsType(source, R.id.tv_fans_partner, "field 'tvFansPartner'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", CircleTextView.class);
    target.tv_fansDetail_vx = Utils.findRequiredViewAsType(source, R.id.tv_fansDetail_vx, "field 'tv_fansDetail_vx'", TextView.class);
    // The activation notice text uses the same pattern and the same shared onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.activation_notification, "field 'activation_notification' and method 'onViewClicked'");
    target.activation_notification = Utils.castView(view, R.id.activation_notification, "field 'activation_notification'", TextView.class);
    activationNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fansDetail_vxcopy, "field 'tv_fansDetail_vxcopy' and method 'onViewClicked'");
    target.tv_fansDetail_vxcopy = Utils.castView(view, R.id.tv_fansDetail_vxcopy, "field 'tv_fansDetail_vxcopy'", TextView.class);
    tvFansDetailVxcopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FansDetailActivity target = this.target;
    // A second unbind call fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its view references once it is unbound.
    target.backBtn = null;
    target.titleTextview = null;
    target.rightBtn = null;
    target.ivFansDetailIcon = null;
    target.tvFansDetailNickname = null;
    target.ivFansDetailType = null;
    target.tvFansDetailType = null;
    target.tvFansDetailPhone = null;
    target.tvFansDetailTime = null;
    target.btnFansDetailUpdate = null;
    target.chart = null;
    target.tvFansDetailParent = null;
    target.ivFansDetailIconParent = null;
    target.tvFansDetailAllFans = null;
    target.tvFansDetailTodayNew = null;
    target.tvFansDetailMonthNew = null;
    target.tvFansDetailDirectFans = null;
    target.tvFansDetailIndirectFans = null;
    target.tvFansPartner = null;
    target.name = null;
    target.tv_fansDetail_vx = null;
    target.activation_notification = null;
    target.tv_fansDetail_vxcopy = null;

    // Listeners are cleared before the stored views are forgotten, since each anonymous listener
    // keeps a reference to the target activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    tvFansDetailTimeView.setOnClickListener(null);
    tvFansDetailTimeView = null;
    activationNotificationView.setOnClickListener(null);
    activationNotificationView = null;
    tvFansDetailVxcopyView.setOnClickListener(null);
    tvFansDetailVxcopyView = null;
  }
}
