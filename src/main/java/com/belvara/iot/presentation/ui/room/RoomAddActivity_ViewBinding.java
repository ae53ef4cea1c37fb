/*
 * Binds RoomAddActivity's title bar and room-name field from the layout by ID in the constructor,
 * and clears both fields again in unbind.
 */
package com.belvara.iot.presentation.ui.room;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;
import com.belvara.lxlibrary.view.widget.ClearEditText;

public class RoomAddActivity_ViewBinding implements Unbinder {
  public RoomAddActivity target;

  public RoomAddActivity_ViewBinding(RoomAddActivity target, View source) {
    this.target = target;

    // Both lookups throw if the ID is missing from the layout or the view has another type.
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.mEtRoomName = Utils.findRequiredViewAsType(source, R.id.et_room_name, "field 'mEtRoomName'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    RoomAddActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mEtRoomName = null;
  }
}
