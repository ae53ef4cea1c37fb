/*
 * Fills the fragment's three bound view fields from the inflated layout and clears them again on
 * unbind; initView dereferences these fields, so they must be filled before it runs.
 */
package com.belvara.iot.presentation.ui.serve;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.widget.CustomGridView;
import com.belvara.lxlibrary.view.widget.ClearEditText;
import com.youth.banner.Banner;

public class ServeChildrenFragment_ViewBinding implements Unbinder {
  public ServeChildrenFragment target;

  public ServeChildrenFragment_ViewBinding(ServeChildrenFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", ClearEditText.class);
    target.mServeBanner = Utils.findRequiredViewAsType(source, R.id.serve_banner, "field 'mServeBanner'", Banner.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_serve, "field 'mGridView'", CustomGridView.class);
  }

  @Override
  public void unbind() {
    ServeChildrenFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mServeBanner = null;
    target.mGridView = null;
  }
}
