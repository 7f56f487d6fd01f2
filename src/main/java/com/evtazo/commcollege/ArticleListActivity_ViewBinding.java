/*
 * Binds ArticleListActivity's header and refresh widget from the decor view and clears them in
 * unbind. No click listeners are set. A lookup throws IllegalStateException for a missing id or a
 * wrong view type. Unbind throws if called twice, since target is cleared first.
 */
package com.evtazo.commcollege;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtazo.R;
import com.evtazo.common.view.HeaderView;
import com.evtazo.common.view.RefreshWidget;

public class ArticleListActivity_ViewBinding implements Unbinder {

    private ArticleListActivity target;

    public ArticleListActivity_ViewBinding(ArticleListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ArticleListActivity_ViewBinding(ArticleListActivity target, View source) {
        this.target = target;

        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
        target.refreshWidget = Utils.findRequiredViewAsType(source, R.id.refresh_widget, "field 'refreshWidget'", RefreshWidget.class);
    }

    @Override
    public void unbind() {
        ArticleListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerView = null;
        target.refreshWidget = null;
    }
}
