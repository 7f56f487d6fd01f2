/*
 * Binds the views of NewCategoryGoodsActivity's layout into its fields and sends clicks on six
 * views to its single OnClick method, then undoes both in unbind. The constructor looks up each
 * required id under the given root and assigns the typed views to the activity. For each clickable
 * view it also keeps a reference in one of its own view-prefixed fields, so unbind can later
 * detach that listener. Binding has to happen before the activity touches any of these view
 * fields. Unbind may run only once; a second call throws.
 */
package com.evtazo.categoryGoods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtazo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewCategoryGoodsActivity_ViewBinding implements Unbinder {

    /**
     * Activity that receives the views. Unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private NewCategoryGoodsActivity target;
    /**
     * Each of these six holds a clicked view so unbind can remove its listener. view7f0901bf,
     * view7f0901b9, view7f09012b and view7f0901c5 have no matching activity field, so this is
     * their only reference.
     */
    private View view7f0901c8;
    private View view7f090105;
    private View view7f0901bf;
    private View view7f0901b9;
    private View view7f09012b;
    private View view7f0901c5;

    /**
     * Uses the window's decor view as the search root, so each id below may sit anywhere in the
     * activity's window.
     */
    public NewCategoryGoodsActivity_ViewBinding(NewCategoryGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewCategoryGoodsActivity_ViewBinding(final NewCategoryGoodsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException, naming the field in the message, if
        // the id is absent or the view is not of the requested class. Binding stops at the first
        // such failure.
        target.filter_tab_default_textview = Utils.findRequiredViewAsType(source, R.id.filter_tab_default_textview, "field 'filter_tab_default_textview'", TextView.class);
        target.filter_tab_afterCounponPrice_textview = Utils.findRequiredViewAsType(source, R.id.filter_tab_afterCounponPrice_textview, "field 'filter_tab_afterCounponPrice_textview'", TextView.class);
        target.filter_tab_afterCounponPrice_imageview = Utils.findRequiredViewAsType(source, R.id.filter_tab_afterCounponPrice_imageview, "field 'filter_tab_afterCounponPrice_imageview'", ImageView.class);
        target.commission_textview = Utils.findRequiredViewAsType(source, R.id.commission_textview, "field 'commission_textview'", TextView.class);
        target.commission_imageview = Utils.findRequiredViewAsType(source, R.id.commission_imageview, "field 'commission_imageview'", ImageView.class);
        target.filter_tab_sale_textview = Utils.findRequiredViewAsType(source, R.id.filter_tab_sale_textview, "field 'filter_tab_sale_textview'", TextView.class);
        target.filter_tab_sale_imageview = Utils.findRequiredViewAsType(source, R.id.filter_tab_sale_imageview, "field 'filter_tab_sale_imageview'", ImageView.class);
        target.filter_tab_selector_textview = Utils.findRequiredViewAsType(source, R.id.filter_tab_selector_textview, "field 'filter_tab_selector_textview'", TextView.class);
        target.filter_tab_selector_imageview = Utils.findRequiredViewAsType(source, R.id.filter_tab_selector_imageview, "field 'filter_tab_selector_imageview'", ImageView.class);
        // filter_tab_selector is both a field and a click target. It is found once, cast
        // separately for the field, and the same view gets the listener.
        view = Utils.findRequiredView(source, R.id.filter_tab_selector, "field 'filter_tab_selector' and method 'OnClick'");
        target.filter_tab_selector = Utils.castView(view, R.id.filter_tab_selector, "field 'filter_tab_selector'", LinearLayout.class);
        view7f0901c8 = view;
        // ButterKnife's debouncing listener drops further clicks until the main looper runs the
        // re-enable step it posts after each click, so a fast double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners forward the clicked view to the same OnClick, so the activity
                // must branch on which view it received.
                target.OnClick(p0);
            }
        });
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
        target.recyler_view = Utils.findRequiredViewAsType(source, R.id.recyler_view, "field 'recyler_view'", RecyclerView.class);
        target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.cire_img, "field 'cire_img' and method 'OnClick'");
        target.cire_img = Utils.castView(view, R.id.cire_img, "field 'cire_img'", ImageView.class);
        view7f090105 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // From here on, the four views are bound only for clicks; the activity is never given a
        // reference to them.
        view = Utils.findRequiredView(source, R.id.filter_tab_default, "method 'OnClick'");
        view7f0901bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_tab_afterCounponPrice, "method 'OnClick'");
        view7f0901b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.commission_layout, "method 'OnClick'");
        view7f09012b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_tab_sale, "method 'OnClick'");
        view7f0901c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewCategoryGoodsActivity target = this.target;
        // Clearing target before anything else makes a second unbind stop at this check instead of
        // working on views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.filter_tab_default_textview = null;
        target.filter_tab_afterCounponPrice_textview = null;
        target.filter_tab_afterCounponPrice_imageview = null;
        target.commission_textview = null;
        target.commission_imageview = null;
        target.filter_tab_sale_textview = null;
        target.filter_tab_sale_imageview = null;
        target.filter_tab_selector_textview = null;
        target.filter_tab_selector_imageview = null;
        target.filter_tab_selector = null;
        target.refresh_layout = null;
        target.recyler_view = null;
        target.top_layout = null;
        target.cire_img = null;

        // Listeners are removed through the saved views rather than the activity fields, because
        // four of these views were never stored on the activity.
        view7f0901c8.setOnClickListener(null);
        view7f0901c8 = null;
        view7f090105.setOnClickListener(null);
        view7f090105 = null;
        view7f0901bf.setOnClickListener(null);
        view7f0901bf = null;
        view7f0901b9.setOnClickListener(null);
        view7f0901b9 = null;
        view7f09012b.setOnClickListener(null);
        view7f09012b = null;
        view7f0901c5.setOnClickListener(null);
        view7f0901c5 = null;
    }
}
