/*
 * Connects the layout's title bar and swipe list to CreateSceneActivity's annotated fields and
 * clears them again on unbind.
 */
package com.belvara.iot.presentation.ui.sound.scene;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class CreateSceneActivity_ViewBinding implements Unbinder {
  public CreateSceneActivity target;

  public CreateSceneActivity_ViewBinding(CreateSceneActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view has another type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'titleView'", TitleView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerview'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    CreateSceneActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.mRecyclerview = null;
  }
}
