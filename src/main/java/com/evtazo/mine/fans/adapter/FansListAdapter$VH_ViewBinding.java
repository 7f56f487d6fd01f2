/*
 * Looks up the fourteen views that FansListAdapter.VH needs inside one inflated row and stores
 * them directly in the holder's package-visible fields. unbind later sets those same fields back
 * to null. All lookups happen in the constructor, so a layout missing any of these ids fails when
 * the holder is built, not when a row is bound.
 */
package com.evtazo.mine.fans.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtazo.R;
import com.evtazo.common.view.CircleTextView;

public class FansListAdapter$VH_ViewBinding implements Unbinder {
  private FansListAdapter.VH target;

  /**
   * Utils.findRequiredViewAsType throws if an id is absent or its view is not of the given class.
   * The quoted field name is used only in that error message.
   */
  public FansListAdapter$VH_ViewBinding(FansListAdapter.VH target, View source) {
    this.target = target;

    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    target.levelIv = Utils.findRequiredViewAsType(source, R.id.level_iv, "field 'levelIv'", ImageView.class);
    target.userLevelTv = Utils.findRequiredViewAsType(source, R.id.user_level_tv, "field 'userLevelTv'", TextView.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobileTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'createTimeTv'", TextView.class);
    target.teamTv = Utils.findRequiredViewAsType(source, R.id.team_tv, "field 'teamTv'", TextView.class);
    target.childTv = Utils.findRequiredViewAsType(source, R.id.child_tv, "field 'childTv'", TextView.class);
    target.monthTv = Utils.findRequiredViewAsType(source, R.id.month_tv, "field 'monthTv'", TextView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
    target.vipCountTv = Utils.findRequiredViewAsType(source, R.id.vip_count_tv, "field 'vipCountTv'", TextView.class);
    target.sortTv = Utils.findRequiredViewAsType(source, R.id.sort_tv, "field 'sortTv'", CircleTextView.class);
    // Both sortTv and name are CircleTextView instances, so the layout must declare those two ids
    // with that view class.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", CircleTextView.class);
    target.activation_notification = Utils.findRequiredViewAsType(source, R.id.activation_notification, "field 'activation_notification'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
  }

  @Override
  public void unbind() {
    FansListAdapter.VH target = this.target;
    // The target reference is the only state, so a second unbind call is detected here and throws
    // instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so even a partial failure below cannot make a later
    // unbind succeed.
    this.target = null;

    target.nicknameTv = null;
    target.levelIv = null;
    target.userLevelTv = null;
    target.mobileTv = null;
    target.createTimeTv = null;
    target.teamTv = null;
    target.childTv = null;
    target.monthTv = null;
    target.avatarIv = null;
    target.vipCountTv = null;
    target.sortTv = null;
    target.name = null;
    target.activation_notification = null;
    target.number = null;
  }
}
