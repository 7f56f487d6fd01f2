/*
 * Fills PopupwindowNotice's six bound view fields from a source view hierarchy by id, and clears
 * them again on unbind. Each lookup uses ButterKnife's findRequiredViewAsType, which throws an
 * exception naming the field when the id is absent or the view has another type. unbind works
 * once: it nulls every field, and a second call throws IllegalStateException.
 */
package com.evtazo.utils;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtazo.R;

public class PopupwindowNotice_ViewBinding implements Unbinder {
  /**
   * A null target marks bindings that have already been cleared.
   */
  private PopupwindowNotice target;

  public PopupwindowNotice_ViewBinding(PopupwindowNotice target, View source) {
    this.target = target;

    target.tvPpwNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_ppw_notice_title, "field 'tvPpwNoticeTitle'", TextView.class);
    target.tvPpwNoticeText = Utils.findRequiredViewAsType(source, R.id.tv_ppw_notice_text, "field 'tvPpwNoticeText'", TextView.class);
    target.btnPpwNoticeLeft = Utils.findRequiredViewAsType(source, R.id.btn_ppw_notice_left, "field 'btnPpwNoticeLeft'", Button.class);
    target.btnPpwNoticeRight = Utils.findRequiredViewAsType(source, R.id.btn_ppw_notice_right, "field 'btnPpwNoticeRight'", Button.class);
    target.llPpwNoticeBtn = Utils.findRequiredViewAsType(source, R.id.ll_ppw_notice_btn, "field 'llPpwNoticeBtn'", LinearLayout.class);
    target.btnPpwNoticeCenter = Utils.findRequiredViewAsType(source, R.id.btn_ppw_notice_center, "field 'btnPpwNoticeCenter'", Button.class);
  }

  @Override
  public void unbind() {
    PopupwindowNotice target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeated call hits the check above.
    this.target = null;

    target.tvPpwNoticeTitle = null;
    target.tvPpwNoticeText = null;
    target.btnPpwNoticeLeft = null;
    target.btnPpwNoticeRight = null;
    target.llPpwNoticeBtn = null;
    target.btnPpwNoticeCenter = null;
  }
}
