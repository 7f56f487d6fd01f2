/*
 * Connects GenerateActivity's annotated fields and its click handler to the views of the inflated
 * layout, and removes that link again on unbind. The constructor looks up each required view under
 * the source view and stores it into the activity's field with a checked cast. For clickable views
 * it also installs a DebouncingOnClickListener that forwards to onViewClicked. Those clickable
 * views are kept in private fields, so unbind can detach their listeners after clearing the
 * activity's fields.
 */
package com.evtazo.home.GenerateLink;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtazo.R;

public class GenerateActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a second unbind call is detected.
     */
    private GenerateActivity target;

    /**
     * Each field holds one clickable view so unbind can detach its listener. view7f090588 holds
     * the tb view and view7f0903f4 holds the pdd view; neither has a field on the activity.
     */
    private View view7f090098;
    private View view7f0900c6;
    private View view7f0903f4;
    private View view7f0902ac;
    private View view7f09062a;
    private View view7f090588;

    public GenerateActivity_ViewBinding(GenerateActivity target) {
        // Searches from the window's decor view, so setContentView must already have run or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public GenerateActivity_ViewBinding(final GenerateActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is not found under source, so
        // a layout missing any of these views fails at bind time instead of later.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
        view7f090098 = view;
        // DebouncingOnClickListener ignores a second click that arrives before the reset posted by
        // the first one has run, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A view with no click handler is looked up and cast in a single step, and nothing is kept
        // for unbind.
        target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_generateLink_close, "field 'ivGenerateLinkClose' and method 'onViewClicked'");
        target.ivGenerateLinkClose = Utils.castView(view, R.id.iv_generateLink_close, "field 'ivGenerateLinkClose'", ImageView.class);
        view7f0902ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlGenerateLinkNotice = Utils.findRequiredViewAsType(source, R.id.rl_generateLink_notice, "field 'rlGenerateLinkNotice'", RelativeLayout.class);
        target.etGenetateLink = Utils.findRequiredViewAsType(source, R.id.et_genetateLink, "field 'etGenetateLink'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_generateLink_clear, "field 'tvGenerateLinkClear' and method 'onViewClicked'");
        target.tvGenerateLinkClear = Utils.castView(view, R.id.tv_generateLink_clear, "field 'tvGenerateLinkClear'", TextView.class);
        view7f09062a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_generateLink_commit, "field 'btnGenerateLinkCommit' and method 'onViewClicked'");
        target.btnGenerateLinkCommit = Utils.castView(view, R.id.btn_generateLink_commit, "field 'btnGenerateLinkCommit'", Button.class);
        view7f0900c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        // tb and pdd only route clicks to onViewClicked; the activity has no fields for them.
        view = Utils.findRequiredView(source, R.id.tb, "method 'onViewClicked'");
        view7f090588 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pdd, "method 'onViewClicked'");
        view7f0903f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GenerateActivity target = this.target;
        // A second unbind call throws, because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are cleared first, so it releases its view references even if this
        // binding object stays alive.
        target.backBtn = null;
        target.titleTextview = null;
        target.ivGenerateLinkClose = null;
        target.rlGenerateLinkNotice = null;
        target.etGenetateLink = null;
        target.tvGenerateLinkClear = null;
        target.btnGenerateLinkCommit = null;
        target.tvDesc = null;

        // Removing each listener breaks the link from the view back to the activity through the
        // anonymous listener's captured target.
        view7f090098.setOnClickListener(null);
        view7f090098 = null;
        view7f0902ac.setOnClickListener(null);
        view7f0902ac = null;
        view7f09062a.setOnClickListener(null);
        view7f09062a = null;
        view7f0900c6.setOnClickListener(null);
        view7f0900c6 = null;
        view7f090588.setOnClickListener(null);
        view7f090588 = null;
        view7f0903f4.setOnClickListener(null);
        view7f0903f4 = null;
    }
}
