/*
 * Sets the fragment's refresh layout, recycler and image fields from the inflated view, and clears
 * them again in unbind. The fields hold views only between construction and unbind.
 */
package com.evtazo.mine.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtazo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the three views of RevenueAdapterFragment; each id is required in the layout.
 */
public class RevenueAdapterFragment_ViewBinding implements Unbinder {
    private RevenueAdapterFragment target;

    public RevenueAdapterFragment_ViewBinding(RevenueAdapterFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // string argument only names the field in that error.
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
        target.recyler_view = Utils.findRequiredViewAsType(source, R.id.recyler_view, "field 'recyler_view'", RecyclerView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    }

    @Override
    public void unbind() {
        RevenueAdapterFragment target = this.target;
        // Throwing on a second call stops a double unbind from passing unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refresh_layout = null;
        target.recyler_view = null;
        target.img = null;
    }
}
