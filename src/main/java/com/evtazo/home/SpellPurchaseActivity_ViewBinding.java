/*
 * Connects SpellPurchaseActivity to its layout: each bound field is looked up by id under a root
 * view and assigned, and eight views get click listeners that pass the clicked view to
 * target.OnClick. The constructor must run after the activity's content is set, since each lookup
 * fails if its id is absent. unbind reverses every step and can run once per binding.
 */
package com.evtazo.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.evtazo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpellPurchaseActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null means the bindings are already cleared.
     */
    private SpellPurchaseActivity target;

    /**
     * Each of these eight view fields keeps one click-bound view so unbind can remove its listener
     * later.
     */
    private View view7f08008a;

    private View view7f080116;

    private View view7f0802a5;

    private View view7f0800be;

    private View view7f0801b9;

    private View view7f08014b;

    private View view7f0800ac;

    private View view7f0802aa;

    @UiThread
    public SpellPurchaseActivity_ViewBinding(SpellPurchaseActivity target) {
        // Uses the window's decor view as the root, so every id must be found in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpellPurchaseActivity_ViewBinding(final SpellPurchaseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the message names the field.
        target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.filter_tab_default_textview = Utils.findRequiredViewAsType(source, R.id.filter_tab_default_textview, "field 'filter_tab_default_textview'", TextView.class);
        target.filter_tab_afterCounponPrice_textview = Utils.findRequiredViewAsType(source, R.id.filter_tab_afterCounponPrice_textview, "field 'filter_tab_afterCounponPrice_textview'", TextView.class);
        target.filter_tab_afterCounponPrice_imageview = Utils.findRequiredViewAsType(source, R.id.filter_tab_afterCounponPrice_imageview, "field 'filter_tab_afterCounponPrice_imageview'", ImageView.class);
        target.price_txt = Utils.findRequiredViewAsType(source, R.id.price_txt, "field 'price_txt'", TextView.class);
        target.price_imageview = Utils.findRequiredViewAsType(source, R.id.price_imageview, "field 'price_imageview'", ImageView.class);
        target.filter_tab_sale_textview = Utils.findRequiredViewAsType(source, R.id.filter_tab_sale_textview, "field 'filter_tab_sale_textview'", TextView.class);
        target.filter_tab_sale_imageview = Utils.findRequiredViewAsType(source, R.id.filter_tab_sale_imageview, "field 'filter_tab_sale_imageview'", ImageView.class);
        target.top_coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.top_coordinatorLayout, "field 'top_coordinatorLayout'", CoordinatorLayout.class);
        target.goods_recyclerView = Utils.findRequiredViewAsType(source, R.id.goods_recyclerView, "field 'goods_recyclerView'", RecyclerView.class);
        target.icon_img = Utils.findRequiredViewAsType(source, R.id.icon_img, "field 'icon_img'", ImageView.class);
        // cire_img is both a field and a click target, so it is looked up once, cast for the field
        // and kept for its listener.
        view = Utils.findRequiredView(source, R.id.cire_img, "field 'cire_img' and method 'OnClick'");
        target.cire_img = Utils.castView(view, R.id.cire_img, "field 'cire_img'", ImageView.class);
        view7f08008a = view;
        // The debouncing listener drops a click that arrives straight after another, so a double
        // tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
        target.goods_title_type = Utils.findRequiredViewAsType(source, R.id.goods_title_type, "field 'goods_title_type'", AppCompatTextView.class);
        // The remaining seven ids are click targets only: they must exist but are not stored on
        // the activity.
        view = Utils.findRequiredView(source, R.id.filter_tab_default, "method 'OnClick'");
        view7f0800be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_tab_afterCounponPrice, "method 'OnClick'");
        view7f0801b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.price_layout, "method 'OnClick'");
        view7f08014b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_tab_sale, "method 'OnClick'");
        view7f080116 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.left_back, "method 'OnClick'");
        view7f0800ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // link and share are bound like the others and reach the same OnClick method.
        view = Utils.findRequiredView(source, R.id.link, "method 'OnClick'");
        view7f0802aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "method 'OnClick'");
        view7f0802a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SpellPurchaseActivity target = this.target;
        // A second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first; the local copy is used to clear its fields.
        this.target = null;

        // After this the activity's view fields are null, so code running later must check them
        // before use.
        target.smart_refresh_layout = null;
        target.appBarLayout = null;
        target.filter_tab_default_textview = null;
        target.filter_tab_afterCounponPrice_textview = null;
        target.filter_tab_afterCounponPrice_imageview = null;
        target.price_txt = null;
        target.price_imageview = null;
        target.filter_tab_sale_textview = null;
        target.filter_tab_sale_imageview = null;
        target.top_coordinatorLayout = null;
        target.goods_recyclerView = null;
        target.icon_img = null;
        target.cire_img = null;
        target.top = null;
        target.goods_title_type = null;

        // Removing each listener drops its reference to the activity held by the anonymous
        // listener class.
        view7f08008a.setOnClickListener(null);
        view7f08008a = null;
        view7f0800be.setOnClickListener(null);
        view7f0800be = null;
        view7f0801b9.setOnClickListener(null);
        view7f0801b9 = null;
        view7f08014b.setOnClickListener(null);
        view7f08014b = null;
        view7f080116.setOnClickListener(null);
        view7f080116 = null;
        view7f0800ac.setOnClickListener(null);
        view7f0800ac = null;
        view7f0802aa.setOnClickListener(null);
        view7f0802aa = null;
        view7f0802a5.setOnClickListener(null);
        view7f0802a5 = null;
    }
}
