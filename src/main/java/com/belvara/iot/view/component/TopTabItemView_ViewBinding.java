/*
 * Looks up the three views of a TopTabItemView by id and stores them in its fields, with no click
 * handling; unbind nulls them and throws if called twice.
 */
package com.belvara.iot.view.component;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

public class TopTabItemView_ViewBinding implements Unbinder {
  public TopTabItemView target;

  public TopTabItemView_ViewBinding(TopTabItemView target, View source) {
    this.target = target;

    target.mTabItemRootRl = Utils.findRequiredViewAsType(source, R.id.top_tab_item_root, "field 'mTabItemRootRl'", RelativeLayout.class);
    target.mTabItemContentTv = Utils.findRequiredViewAsType(source, R.id.top_item_tab_content, "field 'mTabItemContentTv'", TextView.class);
    // The underline is kept as a plain View, so no type cast is checked.
    target.mTabLine = Utils.findRequiredView(source, R.id.top_item_tab_line, "field 'mTabLine'");
  }

  @Override
  public void unbind() {
    TopTabItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabItemRootRl = null;
    target.mTabItemContentTv = null;
    target.mTabLine = null;
  }
}
