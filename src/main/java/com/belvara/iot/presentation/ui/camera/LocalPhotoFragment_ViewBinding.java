/*
 * Connects LocalPhotoFragment to its layout: the constructor looks up the recyclerView view under
 * the given root and stores it in the fragment, and unbind clears that reference again.
 */
package com.belvara.iot.presentation.ui.camera;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

public class LocalPhotoFragment_ViewBinding implements Unbinder {
  public LocalPhotoFragment target;

  public LocalPhotoFragment_ViewBinding(LocalPhotoFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LocalPhotoFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
