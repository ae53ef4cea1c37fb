/*
 * Binds the fragment's views and click handlers from the inflated layout, and undoes the binding
 * on unbind. The constructor finds the mode label, list and refresh layout by id and stores them
 * in the fragment's fields. It sends clicks on the mode label and the add button to the fragment's
 * onClick through debouncing listeners. unbind clears those fields and listeners and may run only
 * once; a second call throws IllegalStateException.
 */
package com.belvara.iot.presentation.ui.scene;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class LinkedSceneListFragment_ViewBinding implements Unbinder {
  public LinkedSceneListFragment target;

  /**
   * Kept so that unbind can detach the click listener from the mode label; the next field does the
   * same for the add button.
   */
  public View view2131296493;

  public View view2131296813;

  public LinkedSceneListFragment_ViewBinding(final LinkedSceneListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, and its message names the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.current_mode, "field 'mCurrentMode' and method 'onClick'");
    target.mCurrentMode = Utils.castView(view, R.id.current_mode, "field 'mCurrentMode'", TextView.class);
    view2131296493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_anynet, "method 'onClick'");
    view2131296813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LinkedSceneListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrentMode = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    view2131296493.setOnClickListener(null);
    view2131296493 = null;
    view2131296813.setOnClickListener(null);
    view2131296813 = null;
  }
}
