/*
 * Binds CustomAnswerActivity's title, list, no-data container and no-data text to views from the
 * layout and routes clicks on the add view to onViewClicked; unbind clears every field and
 * detaches that listener.
 */
package com.belvara.iot.presentation.ui.customanswer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class CustomAnswerActivity_ViewBinding implements Unbinder {
  public CustomAnswerActivity target;

  /**
   * Holds the add view so unbind can remove its click listener.
   */
  public View view2131296297;

  public CustomAnswerActivity_ViewBinding(final CustomAnswerActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'titleView'", TitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.nodataRoot = Utils.findRequiredViewAsType(source, R.id.nodata_root_view, "field 'nodataRoot'", RelativeLayout.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'nodataTv'", TextView.class);
    // findRequiredView fails at bind time if the layout lacks add_iv.
    view = Utils.findRequiredView(source, R.id.add_iv, "method 'onViewClicked'");
    view2131296297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomAnswerActivity target = this.target;
    // A second unbind throws, as target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
    target.nodataRoot = null;
    target.nodataTv = null;

    // Removing the listener drops its captured reference to the activity.
    view2131296297.setOnClickListener(null);
    view2131296297 = null;
  }
}
