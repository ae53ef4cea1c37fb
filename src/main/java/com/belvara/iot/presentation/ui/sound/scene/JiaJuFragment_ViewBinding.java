/*
 * Binds JiaJuFragment's grid and empty-state view from its layout. Both ids are required, so
 * binding fails if either is missing. unbind nulls them once and throws if called again.
 */
package com.belvara.iot.presentation.ui.sound.scene;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

public class JiaJuFragment_ViewBinding implements Unbinder {
  public JiaJuFragment target;

  public JiaJuFragment_ViewBinding(JiaJuFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.nodata_root_view, "field 'noDataView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    JiaJuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.noDataView = null;
  }
}
