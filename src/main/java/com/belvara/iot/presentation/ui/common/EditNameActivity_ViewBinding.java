/*
 * Binds EditNameActivity's title bar, name input and root container from a source view, and nulls
 * them again in unbind.
 */
package com.belvara.iot.presentation.ui.common;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;
import com.belvara.lxlibrary.view.widget.ClearEditText;

public class EditNameActivity_ViewBinding implements Unbinder {
  public EditNameActivity target;

  public EditNameActivity_ViewBinding(EditNameActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view found there is
    // of another type.
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.mEtSceneName = Utils.findRequiredViewAsType(source, R.id.et_scene_name, "field 'mEtSceneName'", ClearEditText.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    EditNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind fails the null check above instead
    // of running again.
    this.target = null;

    target.mViewTitle = null;
    target.mEtSceneName = null;
    target.rootView = null;
  }
}
