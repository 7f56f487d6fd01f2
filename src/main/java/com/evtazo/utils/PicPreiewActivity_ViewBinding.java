/*
 * Binds the money, buy-count and detail TextViews of PicPreiewActivity by id, and connects clicks
 * on the detail view to onViewClicked through a debouncing listener. The one-argument constructor
 * searches the window's decor view. unbind clears the three fields and the click listener; a
 * second unbind throws because target is already null.
 */
package com.evtazo.utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtazo.R;

public class PicPreiewActivity_ViewBinding implements Unbinder {
  private PicPreiewActivity target;

  private View seeDetailView;

  public PicPreiewActivity_ViewBinding(PicPreiewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PicPreiewActivity_ViewBinding(final PicPreiewActivity target, View source) {
    this.target = target;

    View view;
    target.tvPpwPicPreviewMoney = Utils.findRequiredViewAsType(source, R.id.tv_ppw_picPreview_money, "field 'tvPpwPicPreviewMoney'", TextView.class);
    target.tvPpwPicPreviewBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_ppw_picPreview_buyNum, "field 'tvPpwPicPreviewBuyNum'", TextView.class);
    // The detail view is kept in seeDetailView so that unbind can remove its click listener after
    // the target fields are cleared.
    view = Utils.findRequiredView(source, R.id.tv_ppw_picPreview_seeDetail, "field 'tvPpwPicPreviewSeeDetail' and method 'onViewClicked'");
    target.tvPpwPicPreviewSeeDetail = Utils.castView(view, R.id.tv_ppw_picPreview_seeDetail, "field 'tvPpwPicPreviewSeeDetail'", TextView.class);
    seeDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PicPreiewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPpwPicPreviewMoney = null;
    target.tvPpwPicPreviewBuyNum = null;
    target.tvPpwPicPreviewSeeDetail = null;

    seeDetailView.setOnClickListener(null);
    seeDetailView = null;
  }
}
