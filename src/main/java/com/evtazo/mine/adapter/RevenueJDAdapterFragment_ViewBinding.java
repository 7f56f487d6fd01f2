/*
 * Binds RevenueJDAdapterFragment's four view fields. The constructor looks each id up in source
 * and casts it, and ButterKnife's findRequiredViewAsType throws if a view is missing or of the
 * wrong type. unbind sets the fields to null and clears target.
 */
package com.evtazo.mine.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtazo.R;
import com.evtazo.utils.CustomerExpandableListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RevenueJDAdapterFragment_ViewBinding implements Unbinder {
    private RevenueJDAdapterFragment target;

    public RevenueJDAdapterFragment_ViewBinding(RevenueJDAdapterFragment target, View source) {
        this.target = target;

        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
        target.recyler_view = Utils.findRequiredViewAsType(source, R.id.recyler_view, "field 'recyler_view'", RecyclerView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.customerExpandableListView = Utils.findRequiredViewAsType(source, R.id.customerExpandableListView, "field 'customerExpandableListView'", CustomerExpandableListView.class);
    }

    @Override
    public void unbind() {
        RevenueJDAdapterFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refresh_layout = null;
        target.recyler_view = null;
        target.img = null;
        target.customerExpandableListView = null;
    }
}
