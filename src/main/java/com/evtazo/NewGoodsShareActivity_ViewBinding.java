/*
 * Connects a NewGoodsShareActivity to its layout. The constructor looks up each view by id and
 * stores it in the activity's fields. Clicks on seven of these views go to target.OnClick through
 * debouncing listeners. The one-argument constructor searches the window's decor view. unbind
 * undoes both the fields and the listeners, and may run only once per binding.
 */
package com.evtazo;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the activity's views by id and routes their clicks to the click handler.
 */
public class NewGoodsShareActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; once it is null, the binding counts as already undone.
   */
  private NewGoodsShareActivity target;

  /**
   * Views that got a click listener here, kept so unbind can remove the listeners; back_btn and
   * copt_txt have no activity field and are held only through these.
   */
  private View vxFrindeView;
  private View albumView;
  private View circleFriendsView;
  private View tbkImgView;
  private View assistantView;
  private View backBtnView;
  private View coptTxtView;

  public NewGoodsShareActivity_ViewBinding(NewGoodsShareActivity target) {
    // The decor view is the window's root, so any id in the activity's content view can be found;
    // call it after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public NewGoodsShareActivity_ViewBinding(final NewGoodsShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description text when the id is not in the layout, so a
    // renamed id fails here at binding time rather than later.
    view = Utils.findRequiredView(source, R.id.vx_frinde, "field 'vx_frinde' and method 'OnClick'");
    target.vx_frinde = Utils.castView(view, R.id.vx_frinde, "field 'vx_frinde'", AppCompatTextView.class);
    vxFrindeView = view;
    // Every listener calls the same target.OnClick with the clicked view, so OnClick has to tell
    // the sources apart itself; DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // Views without click handling are found and cast in one step; a view of another type in the
    // layout throws here.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", AppCompatEditText.class);
    target.share_img_number = Utils.findRequiredViewAsType(source, R.id.share_img_number, "field 'share_img_number'", AppCompatTextView.class);
    target.view_stub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'view_stub'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.album, "field 'album' and method 'OnClick'");
    target.album = Utils.castView(view, R.id.album, "field 'album'", AppCompatTextView.class);
    albumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_friends, "field 'circle_friends' and method 'OnClick'");
    target.circle_friends = Utils.castView(view, R.id.circle_friends, "field 'circle_friends'", AppCompatTextView.class);
    circleFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tbk_img, "field 'tbk_img' and method 'OnClick'");
    target.tbk_img = Utils.castView(view, R.id.tbk_img, "field 'tbk_img'", ImageView.class);
    tbkImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.commission_textview = Utils.findRequiredViewAsType(source, R.id.commission_textview, "field 'commission_textview'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.assistant, "field 'assistant' and method 'OnClick'");
    target.assistant = Utils.castView(view, R.id.assistant, "field 'assistant'", AppCompatTextView.class);
    assistantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.rushtobuy = Utils.findRequiredViewAsType(source, R.id.rushtobuy, "field 'rushtobuy'", ViewStub.class);
    target.spell_purchase = Utils.findRequiredViewAsType(source, R.id.spell_purchase, "field 'spell_purchase'", ViewStub.class);
    // Only a listener is bound here; the activity keeps no field for the back button or copt_txt.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'OnClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.copt_txt, "method 'OnClick'");
    coptTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NewGoodsShareActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from reaching its views after unbind.
    target.vx_frinde = null;
    target.recycle = null;
    target.count = null;
    target.share_img_number = null;
    target.view_stub = null;
    target.album = null;
    target.circle_friends = null;
    target.titleTextview = null;
    target.tbk_img = null;
    target.commission_textview = null;
    target.assistant = null;
    target.rushtobuy = null;
    target.spell_purchase = null;

    // Each anonymous listener holds target, so removing the listeners keeps the views from holding
    // the activity.
    vxFrindeView.setOnClickListener(null);
    vxFrindeView = null;
    albumView.setOnClickListener(null);
    albumView = null;
    circleFriendsView.setOnClickListener(null);
    circleFriendsView = null;
    tbkImgView.setOnClickListener(null);
    tbkImgView = null;
    assistantView.setOnClickListener(null);
    assistantView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    coptTxtView.setOnClickListener(null);
    coptTxtView = null;
  }
}
