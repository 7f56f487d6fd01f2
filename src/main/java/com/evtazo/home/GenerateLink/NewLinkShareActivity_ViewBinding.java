/*
 * Binds the views of NewLinkShareActivity's layout to the activity's fields and sends clicks on
 * eight views to its single OnClick method; unbind undoes both. The constructor looks each id up
 * under a root view, casts it to the field's type and assigns it, and it also keeps every
 * clickable view in a private field. unbind may run once only: it clears the activity's fields,
 * removes the click listeners from the kept views and drops its own references.
 */
package com.evtazo.home.GenerateLink;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtazo.R;
import com.evtazo.before.core.rv.MaxHeightRecyclerView;

public class NewLinkShareActivity_ViewBinding implements Unbinder {
    private NewLinkShareActivity target;

    /**
     * These fields hold the views that get a click listener, so unbind can detach those listeners.
     * Four of them also back activity fields and four are click-only.
     */
    private View view7f090091;

    private View view7f090098;

    private View view7f090728;

    private View view7f09058b;

    private View view7f090104;

    private View view7f09069b;

    private View view7f09013f;

    private View view7f09006a;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or the first required lookup fails.
     */
    public NewLinkShareActivity_ViewBinding(NewLinkShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Butter Knife's Utils throws IllegalStateException, with the quoted description, when an id
     * is missing under source or a view has the wrong type. The layout must therefore contain all
     * ten field views and the four click-only views.
     */
    public NewLinkShareActivity_ViewBinding(NewLinkShareActivity target, View source) {
        this.target = target;

        View view;
        target.reminder_content = Utils.findRequiredViewAsType(source, R.id.reminder_content, "field 'reminder_content'", AppCompatTextView.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", AppCompatTextView.class);
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", MaxHeightRecyclerView.class);
        // The view is looked up untyped first so the same View can be cast into the field and also
        // stored for listener cleanup.
        view = Utils.findRequiredView(source, R.id.assistant, "field 'assistant' and method 'OnClick'");
        target.assistant = Utils.castView(view, R.id.assistant, "field 'assistant'", AppCompatTextView.class);
        view7f090091 = view;
        // Every listener forwards to the one OnClick method with the clicked view, so OnClick must
        // tell the sources apart by view id. DebouncingOnClickListener drops further clicks until
        // its posted reset runs on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
        // The field albuml is bound to R.id.album; the names differ, so search for both when
        // changing either.
        view = Utils.findRequiredView(source, R.id.album, "field 'albuml' and method 'OnClick'");
        target.albuml = Utils.castView(view, R.id.album, "field 'albuml'", AppCompatTextView.class);
        view7f09006a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.up_layout = Utils.findRequiredViewAsType(source, R.id.up_layout, "field 'up_layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tbk_img, "field 'tbk_img' and method 'OnClick'");
        target.tbk_img = Utils.castView(view, R.id.tbk_img, "field 'tbk_img'", ImageView.class);
        view7f09058b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_show_goods_share, "field 'tvShowGoodsShare' and method 'OnClick'");
        target.tvShowGoodsShare = Utils.castView(view, R.id.tv_show_goods_share, "field 'tvShowGoodsShare'", TextView.class);
        view7f09069b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The last four views have no field, and only their listener is wired. The reference kept
        // here is the only handle unbind has on them.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'OnClick'");
        view7f090098 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.vx_frinde, "method 'OnClick'");
        view7f090728 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.circle_friends, "method 'OnClick'");
        view7f090104 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.copt_txt, "method 'OnClick'");
        view7f09013f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewLinkShareActivity target = this.target;
        // A second unbind call fails here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references once it is unbound.
        target.reminder_content = null;
        target.count = null;
        target.recycle = null;
        target.assistant = null;
        target.titleTextview = null;
        target.albuml = null;
        target.tvDesc = null;
        target.up_layout = null;
        target.tbk_img = null;
        target.tvShowGoodsShare = null;

        // The anonymous listeners capture the activity, so they are removed before the references
        // are dropped; otherwise the views would keep pointing back at it.
        view7f090091.setOnClickListener(null);
        view7f090091 = null;
        view7f09006a.setOnClickListener(null);
        view7f09006a = null;
        view7f09058b.setOnClickListener(null);
        view7f09058b = null;
        view7f09069b.setOnClickListener(null);
        view7f09069b = null;
        view7f090098.setOnClickListener(null);
        view7f090098 = null;
        view7f090728.setOnClickListener(null);
        view7f090728 = null;
        view7f090104.setOnClickListener(null);
        view7f090104 = null;
        view7f09013f.setOnClickListener(null);
        view7f09013f = null;
    }
}
