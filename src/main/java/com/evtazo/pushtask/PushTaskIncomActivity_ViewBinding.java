/*
 * Binds the views of PushTaskIncomActivity into its fields and routes clicks on the two tab
 * containers to its onViewClicked, then undoes both on unbind. The two clickable containers are
 * looked up once as plain views, cast into their fields and also kept privately so unbind can
 * remove their listeners. The remaining ids are bound with typed required lookups. unbind must
 * follow construction and works only once.
 */
package com.evtazo.pushtask;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtazo.R;
import com.evtazo.common.view.HeaderView;

public class PushTaskIncomActivity_ViewBinding implements Unbinder {
  private PushTaskIncomActivity target;

  /**
   * Kept so unbind can still reach these views after it has nulled the matching activity fields
   * and remove their click listeners.
   */
  private View llPushgoodsView;
  private View llBalancegroupView;

  public PushTaskIncomActivity_ViewBinding(PushTaskIncomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PushTaskIncomActivity_ViewBinding(final PushTaskIncomActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener. castView checks the type separately, so a
    // wrong type is reported against the field description.
    view = Utils.findRequiredView(source, R.id.ll_pushgoods, "field 'llPushgoods' and method 'onViewClicked'");
    target.llPushgoods = Utils.castView(view, R.id.ll_pushgoods, "field 'llPushgoods'", LinearLayout.class);
    llPushgoodsView = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view on, so onViewClicked can switch on its id to pick the pager
        // page.
        target.onViewClicked(clicked);
      }
    });
    target.tabVip = Utils.findRequiredViewAsType(source, R.id.tab_vip, "field 'tabVip'", LinearLayout.class);
    target.tabPartner = Utils.findRequiredViewAsType(source, R.id.tab_partner, "field 'tabPartner'", LinearLayout.class);
    target.tvPushgoods = Utils.findRequiredViewAsType(source, R.id.tv_pushgoods, "field 'tvPushgoods'", TextView.class);
    target.tvPushgoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_pushgoods_title, "field 'tvPushgoodsTitle'", TextView.class);
    // The indicator views are bound as plain View, so their layout elements may be of any view
    // class.
    target.tvPushgoodsIn = Utils.findRequiredView(source, R.id.tv_pushgoods_in, "field 'tvPushgoodsIn'");
    target.tvBalancegroup = Utils.findRequiredViewAsType(source, R.id.tv_balancegroup, "field 'tvBalancegroup'", TextView.class);
    target.tvBalancegroupTitle = Utils.findRequiredViewAsType(source, R.id.tv_balancegroup_title, "field 'tvBalancegroupTitle'", TextView.class);
    target.tvBalancegroupIn = Utils.findRequiredView(source, R.id.tv_balancegroup_in, "field 'tvBalancegroupIn'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_balancegroup, "field 'llBalancegroup' and method 'onViewClicked'");
    target.llBalancegroup = Utils.castView(view, R.id.ll_balancegroup, "field 'llBalancegroup'", LinearLayout.class);
    llBalancegroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.tv_vip_price = Utils.findRequiredViewAsType(source,R.id.tv_vip_price,"field 'tv_vip_price'",TextView.class);
  }

  @Override
  public void unbind() {
    PushTaskIncomActivity target = this.target;
    // A second unbind fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPushgoods = null;
    target.tabVip = null;
    target.tabPartner = null;
    target.tvPushgoods = null;
    target.tvPushgoodsTitle = null;
    target.tvPushgoodsIn = null;
    target.tvBalancegroup = null;
    target.tvBalancegroupTitle = null;
    target.tvBalancegroupIn = null;
    target.viewPager = null;
    target.llBalancegroup = null;
    target.headerView = null;
    target.tv_vip_price = null;

    // The anonymous listeners capture the activity, so clearing them stops these views from
    // keeping it reachable.
    llPushgoodsView.setOnClickListener(null);
    llPushgoodsView = null;
    llBalancegroupView.setOnClickListener(null);
    llBalancegroupView = null;
  }
}
