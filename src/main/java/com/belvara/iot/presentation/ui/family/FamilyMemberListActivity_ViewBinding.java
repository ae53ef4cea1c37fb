/*
 * Binds the title view and swipe-list view of a FamilyMemberListActivity by id into its fields.
 * findRequiredViewAsType fails fast if either view is missing or has the wrong type. unbind nulls
 * both fields and the target. Calling unbind twice throws IllegalStateException, because target is
 * already cleared.
 */
package com.belvara.iot.presentation.ui.family;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class FamilyMemberListActivity_ViewBinding implements Unbinder {
  public FamilyMemberListActivity target;

  public FamilyMemberListActivity_ViewBinding(FamilyMemberListActivity target, View source) {
    this.target = target;

    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    FamilyMemberListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mRecyclerView = null;
  }
}
