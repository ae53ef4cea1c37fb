/*
 * Binds ConfigBluetoothFinishActivity's title bar and three item rows by resource id, and sends
 * clicks on those rows and on the finish button to its onViewClicked, which switches on the
 * clicked view's id. The four clickable views are kept in fields so that unbind can remove their
 * listeners after clearing the activity's fields. unbind may run only once; a second call throws
 * because the target is already null.
 */
package com.belvara.iot.presentation.ui.device;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.ItemView;
import com.belvara.iot.view.component.TitleView;

public class ConfigBluetoothFinishActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind; a later unbind sees null and throws.
   */
  public ConfigBluetoothFinishActivity target;

  public View viewDeviceName;

  public View viewFamilyName;

  public View viewRoomName;

  public View viewFinish;

  public ConfigBluetoothFinishActivity_ViewBinding(final ConfigBluetoothFinishActivity target,
      View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    // Each row is looked up once as a plain View for the listener and then cast to ItemView for
    // the field; the cast throws if the layout uses another type.
    view = Utils.findRequiredView(source, R.id.item_view_device_name, "field 'mItemViewDeviceName' and method 'onViewClicked'");
    target.mItemViewDeviceName = Utils.castView(view, R.id.item_view_device_name, "field 'mItemViewDeviceName'", ItemView.class);
    viewDeviceName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_view_family_name, "field 'mItemViewFamilyName' and method 'onViewClicked'");
    target.mItemViewFamilyName = Utils.castView(view, R.id.item_view_family_name, "field 'mItemViewFamilyName'", ItemView.class);
    viewFamilyName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_view_room_name, "field 'mItemViewRoomName' and method 'onViewClicked'");
    target.mItemViewRoomName = Utils.castView(view, R.id.item_view_room_name, "field 'mItemViewRoomName'", ItemView.class);
    viewRoomName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The finish button has no field on the activity, so this class keeps the only reference to
    // it, for unbind.
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
    viewFinish = view;
    // Debounced, so a quick double tap on finish runs onViewClicked once rather than sending the
    // bind request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ConfigBluetoothFinishActivity target = this.target;
    // Guards against a second unbind instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mItemViewDeviceName = null;
    target.mItemViewFamilyName = null;
    target.mItemViewRoomName = null;

    // Removing each listener drops that listener's hold on the activity through its view.
    viewDeviceName.setOnClickListener(null);
    viewDeviceName = null;
    viewFamilyName.setOnClickListener(null);
    viewFamilyName = null;
    viewRoomName.setOnClickListener(null);
    viewRoomName = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
