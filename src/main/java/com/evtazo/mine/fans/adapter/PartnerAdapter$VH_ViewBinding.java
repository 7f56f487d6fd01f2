/*
 * Looks up the eight views that PartnerAdapter.VH uses inside an inflated row and assigns them to
 * the holder's fields. unbind nulls the same eight fields. Any of these ids missing from the row
 * makes the constructor throw when the holder is created. A second unbind throws because the
 * target is cleared on the first call.
 */
package com.evtazo.mine.fans.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtazo.R;

public class PartnerAdapter$VH_ViewBinding implements Unbinder {
  private PartnerAdapter.VH target;

  public PartnerAdapter$VH_ViewBinding(PartnerAdapter.VH target, View source) {
    this.target = target;

    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    target.levelIv = Utils.findRequiredViewAsType(source, R.id.level_iv, "field 'levelIv'", ImageView.class);
    target.userLevelTv = Utils.findRequiredViewAsType(source, R.id.user_level_tv, "field 'userLevelTv'", TextView.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobileTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'createTimeTv'", TextView.class);
    target.teamTv = Utils.findRequiredViewAsType(source, R.id.team_tv, "field 'teamTv'", TextView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
    target.vipCountTv = Utils.findRequiredViewAsType(source, R.id.vip_count_tv, "field 'vipCountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PartnerAdapter.VH target = this.target;
    // Guards against a repeat call by checking the only state this binding keeps.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nicknameTv = null;
    target.levelIv = null;
    target.userLevelTv = null;
    target.mobileTv = null;
    target.createTimeTv = null;
    target.teamTv = null;
    target.avatarIv = null;
    target.vipCountTv = null;
  }
}
