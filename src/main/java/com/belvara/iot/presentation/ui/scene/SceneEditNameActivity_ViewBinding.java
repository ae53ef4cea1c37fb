/*
 * Fills the title view and the ClearEditText of a SceneEditNameActivity from a root view, and
 * nulls both on unbind. Construction throws if either id is missing or has the wrong type. unbind
 * throws if it is called a second time.
 */
package com.belvara.iot.presentation.ui.scene;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;
import com.belvara.lxlibrary.view.widget.ClearEditText;

public class SceneEditNameActivity_ViewBinding implements Unbinder {
  public SceneEditNameActivity target;

  public SceneEditNameActivity_ViewBinding(SceneEditNameActivity target, View source) {
    this.target = target;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.mEtSceneName = Utils.findRequiredViewAsType(source, R.id.et_scene_name, "field 'mEtSceneName'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    SceneEditNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mViewTitle = null;
    target.mEtSceneName = null;
  }
}
