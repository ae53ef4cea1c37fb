/*
 * Fills the title view and RecyclerView of a SceneActivity from a root view and routes clicks on
 * add_iv to its onclick method. The add_iv view is kept in a field so unbind can remove its
 * listener. unbind then nulls every binding and throws if it runs a second time.
 */
package com.belvara.iot.presentation.ui.scene;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class SceneActivity_ViewBinding implements Unbinder {
  public SceneActivity target;

  /**
   * Kept only so unbind can detach the click listener set in the constructor.
   */
  public View addIvView;

  public SceneActivity_ViewBinding(SceneActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'titleView'", TitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_scene, "field 'mRecyclerView'", RecyclerView.class);
    View view;
      view = Utils.findRequiredView(source, R.id.add_iv, "method 'onclick'");
    addIvView = view;
      // DebouncingOnClickListener drops rapid repeat clicks, so onclick is not run twice for a
      // quick double tap.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onclick(v);
        }
      });
  }

  @Override
  public void unbind() {
    SceneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.mRecyclerView = null;

      // Removing the listener drops the anonymous class's hold on the captured target.
      addIvView.setOnClickListener(null);
      addIvView = null;
  }
}
