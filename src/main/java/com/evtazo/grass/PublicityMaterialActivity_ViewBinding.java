/*
 * Looks up the four views of PublicityMaterialActivity by id in a given root and assigns them to
 * the activity's fields; unbind sets those fields back to null. The one-argument constructor uses
 * the window's decor view as the root.
 */
package com.evtazo.grass;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evtazo.R;
import com.evtazo.before.core.custom.ClearAbleEditText;

public class PublicityMaterialActivity_ViewBinding implements Unbinder {
    private PublicityMaterialActivity target;

    public PublicityMaterialActivity_ViewBinding(PublicityMaterialActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PublicityMaterialActivity_ViewBinding(PublicityMaterialActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has the wrong type, and the quoted
        // field name goes into that error.
        target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.segmenttablayout = Utils.findRequiredViewAsType(source, R.id.segmenttablayout, "field 'segmenttablayout'", SlidingTabLayout.class);
        target.order_serach = Utils.findRequiredViewAsType(source, R.id.order_serach, "field 'order_serach'", ClearAbleEditText.class);
    }

    @Override
    public void unbind() {
        PublicityMaterialActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextview = null;
        target.viewpager = null;
        target.segmenttablayout = null;
        target.order_serach = null;
    }
}
