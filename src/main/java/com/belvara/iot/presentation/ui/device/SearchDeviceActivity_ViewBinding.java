/*
 * Binds SearchDeviceActivity's three view fields to views found by id under the given root view,
 * and clears them again on unbind. The constructor must run after the layout is inflated; each
 * lookup throws with the field's name if its id is missing or the view has the wrong type.
 */
package com.belvara.iot.presentation.ui.device;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class SearchDeviceActivity_ViewBinding implements Unbinder {
  public SearchDeviceActivity target;

  public SearchDeviceActivity_ViewBinding(SearchDeviceActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'edtSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    SearchDeviceActivity target = this.target;
    // The first unbind nulls target, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mViewTitle = null;
    target.edtSearch = null;
  }
}
