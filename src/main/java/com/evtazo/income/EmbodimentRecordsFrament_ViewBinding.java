/*
 * Links the fragment's three view fields to views in source when constructed, and unbind drops
 * those links so the views can be freed.
 */
package com.evtazo.income;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtazo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the fragment's views by id.
 */
public class EmbodimentRecordsFrament_ViewBinding implements Unbinder {
  private EmbodimentRecordsFrament target;

  public EmbodimentRecordsFrament_ViewBinding(EmbodimentRecordsFrament target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, so a
    // bad layout fails at binding time.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EmbodimentRecordsFrament target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.recycle = null;
    target.refresh_layout = null;
  }
}
