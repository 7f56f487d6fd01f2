/*
 * Binds DIYAdvActivity's six view fields and two click handlers for ButterKnife. The one-argument
 * constructor uses the window's decor view as the lookup root, so it must run after
 * setContentView. Both clickable views are also stored in fields so unbind can remove their
 * listeners. unbind releases everything once and throws on a second call.
 */
package com.evtazo.goods;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtazo.R;

public class DIYAdvActivity_ViewBinding implements Unbinder {
  private DIYAdvActivity target;

  private View view2131296452;

  private View view2131296408;

  @UiThread
  public DIYAdvActivity_ViewBinding(DIYAdvActivity target) {
    // The decor view contains the layout set by setContentView, so every required id must already
    // be inflated or findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DIYAdvActivity_ViewBinding(final DIYAdvActivity target, View source) {
    this.target = target;

    View view;
    target.etDiy = Utils.findRequiredViewAsType(source, R.id.et_diy, "field 'etDiy'", EditText.class);
    target.ivDiy = Utils.findRequiredViewAsType(source, R.id.iv_diy, "field 'ivDiy'", ImageView.class);
    // One lookup serves both the field and the click binding; castView then checks that the found
    // view is a Button and fails with the field name otherwise.
    view = Utils.findRequiredView(source, R.id.btn_diy, "field 'btnDiy' and method 'onViewClicked'");
    target.btnDiy = Utils.castView(view, R.id.btn_diy, "field 'btnDiy'", Button.class);
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewBackClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewBackClicked();
      }
    });
    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
    target.ll_img = Utils.findRequiredViewAsType(source, R.id.ll_diy, "field 'll_img'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DIYAdvActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call hit the guard above.
    this.target = null;

    target.etDiy = null;
    target.ivDiy = null;
    target.btnDiy = null;
    target.backBtn = null;
    target.titleTextview = null;
    target.ll_img = null;

    // Detaching the listeners removes each view's reference to an anonymous listener that holds
    // the activity.
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
  }
}
