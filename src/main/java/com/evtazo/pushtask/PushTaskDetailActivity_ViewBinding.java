/*
 * Wires the views of the PushTaskDetailActivity layout into the activity's fields and later clears
 * them again. The constructor looks up each view by resource id under a root view and assigns it,
 * already cast to its type, to the matching field. unbind sets the same fields back to null and
 * detaches the target. Both methods cover the same field list, so a field added to one must be
 * added to the other. unbind needs a prior construction and works only once.
 */
package com.evtazo.pushtask;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtazo.R;
import com.evtazo.common.view.HeaderView;
import com.superluo.textbannerlibrary.TextBannerView;

public class PushTaskDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which treats a null value here as proof that the
   * bindings were already released.
   */
  private PushTaskDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's content. The activity must call this after its content view is set, or the required
   * lookups find nothing.
   */
  public PushTaskDetailActivity_ViewBinding(PushTaskDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. If source has no view with the id, or the view is not of the
   * given class, the library throws an exception whose message carries the quoted field
   * description. A layout change that drops or retypes one of these ids therefore fails here, not
   * later as a null field.
   */
  public PushTaskDetailActivity_ViewBinding(PushTaskDetailActivity target, View source) {
    this.target = target;

    target.tvThirdRewardbalanceTotal = Utils.findRequiredViewAsType(source, R.id.tv_thirdRewardbalance_total, "field 'tvThirdRewardbalanceTotal'", TextView.class);
    target.tvFirstReward = Utils.findRequiredViewAsType(source, R.id.tv_firstReward, "field 'tvFirstReward'", TextView.class);
    target.tvFirstRewardbalance = Utils.findRequiredViewAsType(source, R.id.tv_firstRewardbalance, "field 'tvFirstRewardbalance'", TextView.class);
    target.tvSecondReward = Utils.findRequiredViewAsType(source, R.id.tv_secondReward, "field 'tvSecondReward'", TextView.class);
    target.tvSecondRewardbalance = Utils.findRequiredViewAsType(source, R.id.tv_secondRewardbalance, "field 'tvSecondRewardbalance'", TextView.class);
    target.tvFirstRewardDemarcation = Utils.findRequiredViewAsType(source, R.id.tv_firstRewardDemarcation, "field 'tvFirstRewardDemarcation'", TextView.class);
    target.tvThirdReward = Utils.findRequiredViewAsType(source, R.id.tv_thirdReward, "field 'tvThirdReward'", TextView.class);
    target.tvThirdRewardbalance = Utils.findRequiredViewAsType(source, R.id.tv_thirdRewardbalance, "field 'tvThirdRewardbalance'", TextView.class);
    target.tvSecondRewardDemarcation = Utils.findRequiredViewAsType(source, R.id.tv_secondRewardDemarcation, "field 'tvSecondRewardDemarcation'", TextView.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
    target.tvLevelArrow1 = Utils.findRequiredViewAsType(source, R.id.tv_level_arrow_1, "field 'tvLevelArrow1'", TextView.class);
    target.tvLevelArrow2 = Utils.findRequiredViewAsType(source, R.id.tv_level_arrow_2, "field 'tvLevelArrow2'", TextView.class);
    target.tvLevelArrow3 = Utils.findRequiredViewAsType(source, R.id.tv_level_arrow_3, "field 'tvLevelArrow3'", TextView.class);
    // The three level rows are bound as RelativeLayout, so the layout must declare them with that
    // class or a subclass, or the type check fails.
    target.rlTaskLevel1 = Utils.findRequiredViewAsType(source, R.id.rl_task_level_1, "field 'rlTaskLevel1'", RelativeLayout.class);
    target.rlTaskLevel2 = Utils.findRequiredViewAsType(source, R.id.rl_task_level_2, "field 'rlTaskLevel2'", RelativeLayout.class);
    target.rlTaskLevel3 = Utils.findRequiredViewAsType(source, R.id.rl_task_level_3, "field 'rlTaskLevel3'", RelativeLayout.class);
    target.tvLevelDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_level_desc_1, "field 'tvLevelDesc1'", TextView.class);
    target.tvLevelDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_level_desc_2, "field 'tvLevelDesc2'", TextView.class);
    target.tvLevelDesc3 = Utils.findRequiredViewAsType(source, R.id.tv_level_desc_3, "field 'tvLevelDesc3'", TextView.class);
    target.tvSettlementTime = Utils.findRequiredViewAsType(source, R.id.tv_settlementTime, "field 'tvSettlementTime'", TextView.class);
    target.tvAwardTime = Utils.findRequiredViewAsType(source, R.id.tv_awardTime, "field 'tvAwardTime'", TextView.class);
    target.headerNormal = Utils.findRequiredViewAsType(source, R.id.header_normal, "field 'headerNormal'", LinearLayout.class);
    target.tvTimer1 = Utils.findRequiredViewAsType(source, R.id.tv_timer_1, "field 'tvTimer1'", TextView.class);
    target.tvTimer2 = Utils.findRequiredViewAsType(source, R.id.tv_timer_2, "field 'tvTimer2'", TextView.class);
    target.tvTimer3 = Utils.findRequiredViewAsType(source, R.id.tv_timer_3, "field 'tvTimer3'", TextView.class);
    target.tvTimer4 = Utils.findRequiredViewAsType(source, R.id.tv_timer_4, "field 'tvTimer4'", TextView.class);
    target.headerWill = Utils.findRequiredViewAsType(source, R.id.header_will, "field 'headerWill'", LinearLayout.class);
    target.tvEstimateCommission = Utils.findRequiredViewAsType(source, R.id.tv_estimate_commission, "field 'tvEstimateCommission'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvBalanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_balance_title, "field 'tvBalanceTitle'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.tvGroupTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_title, "field 'tvGroupTitle'", TextView.class);
    target.tvPartnerPercentage = Utils.findRequiredViewAsType(source, R.id.tv_partner_percentage, "field 'tvPartnerPercentage'", TextView.class);
    target.llPartnerPercentage = Utils.findRequiredViewAsType(source, R.id.ll_partner_percentage, "field 'llPartnerPercentage'", LinearLayout.class);
    target.tvOperatorPercentage = Utils.findRequiredViewAsType(source, R.id.tv_operatorPercentage, "field 'tvOperatorPercentage'", TextView.class);
    target.llOperatorPercentage = Utils.findRequiredViewAsType(source, R.id.ll_operator_percentage, "field 'llOperatorPercentage'", LinearLayout.class);
    target.tvCenterPercentage = Utils.findRequiredViewAsType(source, R.id.tv_center_percentage, "field 'tvCenterPercentage'", TextView.class);
    target.llCenterPercentage = Utils.findRequiredViewAsType(source, R.id.ll_center_percentage, "field 'llCenterPercentage'", LinearLayout.class);
    // Each lookup is independent, so their order does not matter. For recycler, headerView and
    // tbv, the layout element must be the named class or a subclass for the cast check to pass.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.tvActTime = Utils.findRequiredViewAsType(source, R.id.tv_act_time, "field 'tvActTime'", TextView.class);
    target.tbv = Utils.findRequiredViewAsType(source, R.id.tbv, "field 'tbv'", TextBannerView.class);
    target.tv_view_detail = Utils.findRequiredViewAsType(source, R.id.tv_view_detail,"field 'tv_view_detail'",TextView.class);
  }

  @Override
  public void unbind() {
    // Works on a local copy so the field can be nulled before the views are released. Once
    // this.target is null, any later unbind throws at the next line instead of touching a detached
    // activity.
    PushTaskDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here, which drops the activity's references
    // to its view hierarchy. A field left out would keep its view reachable from the activity. No
    // listeners were attached during binding, so the field resets are all the cleanup this needs.
    target.tvThirdRewardbalanceTotal = null;
    target.tvFirstReward = null;
    target.tvFirstRewardbalance = null;
    target.tvSecondReward = null;
    target.tvSecondRewardbalance = null;
    target.tvFirstRewardDemarcation = null;
    target.tvThirdReward = null;
    target.tvThirdRewardbalance = null;
    target.tvSecondRewardDemarcation = null;
    target.tvSaleNum = null;
    target.tvLevelArrow1 = null;
    target.tvLevelArrow2 = null;
    target.tvLevelArrow3 = null;
    target.rlTaskLevel1 = null;
    target.rlTaskLevel2 = null;
    target.rlTaskLevel3 = null;
    target.tvLevelDesc1 = null;
    target.tvLevelDesc2 = null;
    target.tvLevelDesc3 = null;
    target.tvSettlementTime = null;
    target.tvAwardTime = null;
    target.headerNormal = null;
    target.tvTimer1 = null;
    target.tvTimer2 = null;
    target.tvTimer3 = null;
    target.tvTimer4 = null;
    target.headerWill = null;
    target.tvEstimateCommission = null;
    target.tvBalance = null;
    target.tvBalanceTitle = null;
    target.tvGroup = null;
    target.tvGroupTitle = null;
    target.tvPartnerPercentage = null;
    target.llPartnerPercentage = null;
    target.tvOperatorPercentage = null;
    target.llOperatorPercentage = null;
    target.tvCenterPercentage = null;
    target.llCenterPercentage = null;
    target.image = null;
    target.recycler = null;
    target.headerView = null;
    target.tvActTime = null;
    target.tbv = null;
    target.tv_view_detail = null;
  }
}
