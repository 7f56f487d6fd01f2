/*
 * Binds ArticleDetailActivity's header view and routes clicks on right_share_orange to
 * onViewClicked, undoing both in unbind. Each lookup throws IllegalStateException if the id is
 * missing or the view has the wrong type. A second unbind throws because target is cleared first.
 */
package com.evtazo.commcollege;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtazo.R;
import com.evtazo.common.view.HeaderView;

public class ArticleDetailActivity_ViewBinding implements Unbinder {

    private ArticleDetailActivity target;
    private View view7f090499;

    public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
        this.target = target;

        View view;
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
        view = Utils.findRequiredView(source, R.id.right_share_orange, "method 'onViewClicked'");
        // Kept so unbind can still detach the listener after headerView has been set to null.
        this.view7f090499 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ArticleDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerView = null;

        view7f090499.setOnClickListener(null);
        this.view7f090499 = null;
    }
}
