/*
 * Connects RoomManagementActivity's annotated view fields to views looked up by id under the given
 * root and routes add-room clicks to onViewClicked. unbind nulls those fields and removes the
 * click listener, and may run only once.
 */
package com.belvara.iot.presentation.ui.room;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.widget.ListViewForScrollView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class RoomManagementActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, so a second unbind throws.
   */
  public RoomManagementActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  public View viewAddRoom;

  public RoomManagementActivity_ViewBinding(final RoomManagementActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_room_management, "field 'mRecyclerView'", SwipeRecyclerView.class);
    target.mHeaderRoot = Utils.findRequiredViewAsType(source, R.id.fl_room_header, "field 'mHeaderRoot'", FrameLayout.class);
    target.mHeaderRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'mHeaderRoomName'", TextView.class);
    target.mHeaderRoomDevicesNum = Utils.findRequiredViewAsType(source, R.id.tv_room_devices_num, "field 'mHeaderRoomDevicesNum'", TextView.class);
    target.mHeaderRoomEdit = Utils.findRequiredViewAsType(source, R.id.iv_room_edit, "field 'mHeaderRoomEdit'", ImageView.class);
    target.mHeaderRoomShrink = Utils.findRequiredViewAsType(source, R.id.iv_room_shrink, "field 'mHeaderRoomShrink'", ImageView.class);
    target.mHeaderRoomListView = Utils.findRequiredViewAsType(source, R.id.ls_room_devices, "field 'mHeaderRoomListView'", ListViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_room, "method 'onViewClicked'");
    viewAddRoom = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so the add
    // screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RoomManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mRecyclerView = null;
    target.mHeaderRoot = null;
    target.mHeaderRoomName = null;
    target.mHeaderRoomDevicesNum = null;
    target.mHeaderRoomEdit = null;
    target.mHeaderRoomShrink = null;
    target.mHeaderRoomListView = null;

    viewAddRoom.setOnClickListener(null);
    viewAddRoom = null;
  }
}
