/*
 * Butter Knife binding for SoundListActivity. It assigns the title bar and the RecyclerView, and
 * it attaches a debounced listener to the search view that calls onViewClicked. Each lookup throws
 * IllegalStateException if the layout lacks the id. unbind clears both fields and the listener,
 * and calling it a second time throws.
 */
package com.belvara.iot.presentation.ui.sound;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class SoundListActivity_ViewBinding implements Unbinder {
  public SoundListActivity target;

  public View searchView;

  public SoundListActivity_ViewBinding(final SoundListActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'titleView'", TitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    // Kept so that unbind can remove the click listener.
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SoundListActivity target = this.target;
    // Null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.mRecyclerView = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
