/*
 * Binds ADActivity's two annotated views and sends their clicks to onViewClicked through
 * debouncing listeners, which drop a click that arrives too soon after the previous one. The
 * single-argument constructor looks the views up from the window's decor view, so the content view
 * must already be set. unbind clears the fields and listeners and may run only once, because a
 * second call throws.
 */
package com.evtazo.launch;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtazo.R;

public class ADActivity_ViewBinding implements Unbinder {
    private ADActivity target;

    private View adFullImgView;
    private View timeView;

    public ADActivity_ViewBinding(ADActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ADActivity_ViewBinding(final ADActivity target, View source) {
        this.target = target;

        View view;
        // Throws with this description if the source does not contain the id.
        view = Utils.findRequiredView(source, R.id.ad_full_img, "field 'adFullImg' and method 'onViewClicked'");
        target.adFullImg = Utils.castView(view, R.id.ad_full_img, "field 'adFullImg'", ImageView.class);
        adFullImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'onViewClicked'");
        target.time = Utils.castView(view, R.id.time, "field 'time'", AppCompatTextView.class);
        timeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ADActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else is what makes the check above reject a repeat call.
        this.target = null;

        target.adFullImg = null;
        target.time = null;

        adFullImgView.setOnClickListener(null);
        adFullImgView = null;
        timeView.setOnClickListener(null);
        timeView = null;
    }
}
