/*
 * Binds SoundListSearchActivity's title bar, grid and search box fields to views found by id under
 * the given root. A required view that cannot be found makes the lookup fail. unbind nulls those
 * fields and may run only once.
 */
package com.belvara.iot.presentation.ui.sound;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class SoundListSearchActivity_ViewBinding implements Unbinder {
  public SoundListSearchActivity target;

  public SoundListSearchActivity_ViewBinding(SoundListSearchActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'titleView'", TitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mEdt = Utils.findRequiredViewAsType(source, R.id.et_search, "", EditText.class);
  }

  @Override
  public void unbind() {
    SoundListSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets a second unbind call detect it and throw.
    this.target = null;

    target.titleView = null;
    target.mRecyclerView = null;
    target.mEdt = null;
  }
}
