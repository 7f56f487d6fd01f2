/*
 * Connects `refreshWidget` to the layout view with id `refresh_widget` when constructed, and
 * clears it in `unbind`. Because `unbind` nulls `target` first, a second call throws
 * `IllegalStateException`.
 */
package com.evtazo.mine.follow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtazo.R;
import com.evtazo.common.view.RefreshWidget;

public class FollowGoodsFragment_ViewBinding implements Unbinder {
    private FollowGoodsFragment target;

    public FollowGoodsFragment_ViewBinding(FollowGoodsFragment target, View source) {
        this.target = target;

        target.refreshWidget = Utils.findRequiredViewAsType(source, R.id.refresh_widget, "field 'refreshWidget'", RefreshWidget.class);
    }

    @Override
    public void unbind() {
        FollowGoodsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshWidget = null;
    }
}
