/*
 * Links BluetoothGroupActivity's fields to the views in its layout by id and clears those fields
 * again on unbind.
 */
package com.belvara.iot.presentation.ui.device;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class BluetoothGroupActivity_ViewBinding implements Unbinder {
  public BluetoothGroupActivity target;

  /**
   * Each lookup is a required one, so a view missing from the layout fails during binding, with
   * the field name in the message.
   */
  public BluetoothGroupActivity_ViewBinding(BluetoothGroupActivity target, View source) {
    this.target = target;

    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycleView'", SwipeRecyclerView.class);
    target.addDevices = Utils.findRequiredView(source, R.id.add_devices, "field 'addDevices'");
    target.emptyData = Utils.findRequiredView(source, R.id.empty_data, "field 'emptyData'");
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BluetoothGroupActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw, not run again silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mRecycleView = null;
    target.addDevices = null;
    target.emptyData = null;
    target.swipeLayout = null;
  }
}
