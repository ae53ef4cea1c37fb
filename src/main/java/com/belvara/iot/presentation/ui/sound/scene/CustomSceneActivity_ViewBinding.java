/*
 * Binds CustomSceneActivity's title, list and empty-state fields to views in the inflated layout
 * and sends clicks on the add icon to onViewClicked through a debouncing listener. It also
 * requires a no_data_tv TextView, so binding fails if the layout lacks one. unbind clears the
 * three fields and the add icon's listener once, and throws IllegalStateException if called again.
 */
package com.belvara.iot.presentation.ui.sound.scene;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class CustomSceneActivity_ViewBinding implements Unbinder {
  public CustomSceneActivity target;

  public View viewAddIv;

  public CustomSceneActivity_ViewBinding(final CustomSceneActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'titleView'", TitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.nodataRoot = Utils.findRequiredViewAsType(source, R.id.nodata_root_view, "field 'nodataRoot'", RelativeLayout.class);
    // required view that has no field to bind to
    Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'nodataTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_iv, "method 'onViewClicked'");
    // The view is kept so unbind can remove its click listener.
    viewAddIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CustomSceneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared means a repeat unbind hits the check above.
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
    target.nodataRoot = null;

    viewAddIv.setOnClickListener(null);
    viewAddIv = null;
  }
}
