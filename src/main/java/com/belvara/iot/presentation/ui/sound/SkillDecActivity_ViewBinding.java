/*
 * Binds SkillDecActivity's title view and list by id, failing if either is missing or of another
 * type. unbind nulls both fields, and a second unbind throws IllegalStateException.
 */
package com.belvara.iot.presentation.ui.sound;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class SkillDecActivity_ViewBinding implements Unbinder {
  public SkillDecActivity target;

  public SkillDecActivity_ViewBinding(SkillDecActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'titleView'", TitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SkillDecActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.mRecyclerView = null;
  }
}
