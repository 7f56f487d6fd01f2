/*
 * Connects NewGetMoneyQutActivity's fields to its layout views and routes clicks on five of them
 * to the activity's OnClick. The constructor looks up every view by id and keeps its own reference
 * to each clickable view. unbind then clears the activity's fields and detaches those listeners.
 * unbind works once; a second call throws.
 */
package com.evtazo.income;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtazo.R;

public class NewGetMoneyQutActivity_ViewBinding implements Unbinder {
  private NewGetMoneyQutActivity target;

  /**
   * Own references to the five clickable views, kept so unbind can remove their listeners after
   * the activity's fields are nulled.
   */
  private View sendMesgView;
  private View getMoneryView;
  private View getMoneryXiangchengView;
  private View discountRecordView;
  private View resentationNoteView;

  public NewGetMoneyQutActivity_ViewBinding(NewGetMoneyQutActivity target) {
    // Roots the lookups at the window's decor view, so the views are found only if the activity's
    // content view is already set.
    this(target, target.getWindow().getDecorView());
  }

  public NewGetMoneyQutActivity_ViewBinding(final NewGetMoneyQutActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'tv_title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", AppCompatTextView.class);
    target.name_edit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'name_edit'", AppCompatEditText.class);
    target.number_edit = Utils.findRequiredViewAsType(source, R.id.number_edit, "field 'number_edit'", AppCompatEditText.class);
    // Shared temporary: each clickable view is found as a plain View, cast to its field type,
    // remembered and given a listener before the next lookup reuses the variable.
    View view;
    // The description names both the field and OnClick, so the error for a missing id reports both
    // bindings.
    view = Utils.findRequiredView(source, R.id.send_mesg, "field 'send_mesg' and method 'OnClick'");
    target.send_mesg = Utils.castView(view, R.id.send_mesg, "field 'send_mesg'", AppCompatTextView.class);
    sendMesgView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks and passes the clicked view to
    // OnClick. OnClick therefore has to tell the five sources apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_monery, "field 'get_monery' and method 'OnClick'");
    target.get_monery = Utils.castView(view, R.id.get_monery, "field 'get_monery'", AppCompatTextView.class);
    getMoneryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_monery_xiangcheng, "field 'get_monery_xiangcheng' and method 'OnClick'");
    target.get_monery_xiangcheng = Utils.castView(view, R.id.get_monery_xiangcheng, "field 'get_monery_xiangcheng'", AppCompatTextView.class);
    getMoneryXiangchengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // txt_count is only displayed, so it is looked up without a listener.
    target.txt_count = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txt_count'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.discount_record, "field 'discount_record' and method 'OnClick'");
    target.discount_record = Utils.castView(view, R.id.discount_record, "field 'discount_record'", AppCompatTextView.class);
    discountRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.resentation_note, "field 'resentation_note' and method 'OnClick'");
    target.resentation_note = Utils.castView(view, R.id.resentation_note, "field 'resentation_note'", AppCompatTextView.class);
    resentationNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NewGetMoneyQutActivity target = this.target;
    // Nulling target first makes a repeated unbind throw instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.price = null;
    target.name_edit = null;
    target.number_edit = null;
    target.send_mesg = null;
    target.get_monery = null;
    target.get_monery_xiangcheng = null;
    target.txt_count = null;
    target.discount_record = null;
    target.resentation_note = null;

    // Removing each listener stops the view from keeping a listener that calls back into the
    // activity; the stored reference is then dropped.
    sendMesgView.setOnClickListener(null);
    sendMesgView = null;
    getMoneryView.setOnClickListener(null);
    getMoneryView = null;
    getMoneryXiangchengView.setOnClickListener(null);
    getMoneryXiangchengView = null;
    discountRecordView.setOnClickListener(null);
    discountRecordView = null;
    resentationNoteView.setOnClickListener(null);
    resentationNoteView = null;
  }
}
