/*
 * Binds LCDepFragment's RecyclerView field to the view with id rv inside the given source view
 * when constructed, and nulls that field again on unbind; a second unbind throws
 * IllegalStateException.
 */
package com.belvara.iot.presentation.ui.camera.dahua;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

public class LCDepFragment_ViewBinding implements Unbinder {
  public LCDepFragment target;

  public LCDepFragment_ViewBinding(LCDepFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LCDepFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
