/*
 * Fills the six view fields of one room row's RoomManagementAdapter.ViewHolder by id, and clears
 * them again on unbind. The constructor has to run before any holder field is read. unbind works
 * only once, because it nulls its own target and throws on a second call.
 */
package com.belvara.iot.presentation.ui.room.binder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.widget.ListViewForScrollView;

public class RoomManagementAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder being filled. unbind sets this to null, which is how a repeated unbind is detected.
     */
    public RoomManagementAdapter.ViewHolder target;

    public RoomManagementAdapter$ViewHolder_ViewBinding(RoomManagementAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from the row
        // layout or holds a view of another type, so a broken layout fails as soon as the row is
        // created.
        target.mFlDelete = Utils.findRequiredViewAsType(source, R.id.fl_room_delete, "field 'mFlDelete'", FrameLayout.class);
        target.mTvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'mTvRoomName'", TextView.class);
        target.mTvRoomDevicesNum = Utils.findRequiredViewAsType(source, R.id.tv_room_devices_num, "field 'mTvRoomDevicesNum'", TextView.class);
        target.mIvRoomEdit = Utils.findRequiredViewAsType(source, R.id.iv_room_edit, "field 'mIvRoomEdit'", ImageView.class);
        target.mIvRoomShrink = Utils.findRequiredViewAsType(source, R.id.iv_room_shrink, "field 'mIvRoomShrink'", ImageView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.ls_room_devices, "field 'mListView'", ListViewForScrollView.class);
    }

    @Override
    public void unbind() {
        RoomManagementAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlDelete = null;
        target.mTvRoomName = null;
        target.mTvRoomDevicesNum = null;
        target.mIvRoomEdit = null;
        target.mIvRoomShrink = null;
        target.mListView = null;
    }
}
