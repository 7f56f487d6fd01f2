/*
 * Connects PushTaskActivity's view fields to the views in its layout by id, and clears them again.
 * The one-argument constructor searches the window's decor view; the two-argument one searches the
 * given view. Each lookup fails with an error naming the field if the view is missing or has the
 * wrong type.
 */
package com.evtazo.pushtask;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evtazo.R;
import com.evtazo.common.view.HeaderView;

public class PushTaskActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets this to null to mark the bindings as cleared.
     */
    private PushTaskActivity target;

    public PushTaskActivity_ViewBinding(PushTaskActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PushTaskActivity_ViewBinding(PushTaskActivity target, View source) {
        this.target = target;

        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
        target.tvFinishNum = Utils.findRequiredViewAsType(source, R.id.tv_finish_num, "field 'tvFinishNum'", TextView.class);
        target.tvHotSale = Utils.findRequiredViewAsType(source, R.id.tv_hot_sale, "field 'tvHotSale'", TextView.class);
        target.tvHotSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_hot_sale_num, "field 'tvHotSaleNum'", TextView.class);
        target.tvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tvTask'", TextView.class);
        target.tvTaskNum = Utils.findRequiredViewAsType(source, R.id.tv_task_num, "field 'tvTaskNum'", TextView.class);
    }

    @Override
    public void unbind() {
        PushTaskActivity target = this.target;
        // A second unbind call finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity holds no views after unbinding.
        target.headerView = null;
        target.tablayout = null;
        target.viewPager = null;
        target.tvFinish = null;
        target.tvFinishNum = null;
        target.tvHotSale = null;
        target.tvHotSaleNum = null;
        target.tvTask = null;
        target.tvTaskNum = null;
    }
}
