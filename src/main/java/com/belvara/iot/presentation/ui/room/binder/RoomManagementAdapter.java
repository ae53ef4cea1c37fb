/*
 * Shows each FamilyFolderResponse as a room row in a multi-type list: its name, a device count, a
 * delete button that appears only in delete mode, and an expandable device list whose visibility
 * follows the item's shrink flag. onBindViewHolder reads deleteMode and that flag each time a row
 * binds, so a change to either shows only after the list rebinds, as collapseAll forces with
 * notifyDataSetChanged. updateDragState and collapseAll walk the same item list held by the owning
 * adapter, and long-press dragging is kept off while any room's list is open.
 */
package com.belvara.iot.presentation.ui.room.binder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.view.widget.ListViewForScrollView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.room.callbacks.DevicesAdapter;
import app.room.callbacks.RoomDeleteClickListener;
import app.room.callbacks.RoomEditClickListener;
import app.room.callbacks.RoomMoveDeviceCallback;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class RoomManagementAdapter extends ItemViewBinder<FamilyFolderResponse, RoomManagementAdapter.ViewHolder> {

    /**
     * Read on every bind, so after changing it the list must be refreshed for all delete buttons
     * to appear or hide.
     */
    public boolean deleteMode = false;
    public RoomActionListener actionListener;

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_room_management, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, FamilyFolderResponse item) {
        holder.mTvRoomName.setText(item.getFolderName());
        // A null device-id list counts as zero, so the label starts with 0; a list of three ids
        // gives 3 followed by the devices string.
        int num = 0;
        if (item.getDevTidList() != null) {
            num = item.getDevTidList().size();
        }
        holder.mTvRoomDevicesNum.setText(num + " " + MainApplication.sInstance.getString(R.string.devices));
        if (deleteMode) {
            holder.mFlDelete.setVisibility(View.VISIBLE);
        } else {
            holder.mFlDelete.setVisibility(View.GONE);
        }
        // Here a true shrink flag means open, with an up arrow and a visible device list. False
        // shows the down arrow and hides the list.
        if (item.isShrink()) {
            holder.mIvRoomShrink.setImageResource(R.drawable.ic_up);
            holder.mListView.setVisibility(View.VISIBLE);
        } else {
            holder.mIvRoomShrink.setImageResource(R.drawable.ic_down);
            holder.mListView.setVisibility(View.GONE);
        }
        // A fresh DevicesAdapter and fresh listeners are built on every bind, so a recycled holder
        // never keeps the callbacks of the room it showed before.
        DevicesAdapter devicesAdapter = new DevicesAdapter(holder.context, item.getDeviceList(), R.layout.item_room_devices);
        holder.mListView.setAdapter(devicesAdapter);
        devicesAdapter.clickCallback = new RoomMoveDeviceCallback(holder, item);
        holder.mFlDelete.setOnClickListener(new RoomDeleteClickListener(holder, item));
        holder.mIvRoomEdit.setOnClickListener(new RoomEditClickListener(holder, item));
    }

    public interface RoomActionListener {
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        /** The binder that bound this row, read by the row's click handlers. */
        public final RoomManagementAdapter adapter = RoomManagementAdapter.this;

        @BindView(R.id.fl_room_delete)
        public FrameLayout mFlDelete;
        @BindView(R.id.tv_room_name)
        public TextView mTvRoomName;
        @BindView(R.id.tv_room_devices_num)
        public TextView mTvRoomDevicesNum;
        @BindView(R.id.iv_room_edit)
        public ImageView mIvRoomEdit;
        @BindView(R.id.iv_room_shrink)
        public ImageView mIvRoomShrink;
        @BindView(R.id.ls_room_devices)
        public ListViewForScrollView mListView;

        /**
         * The context is captured first. ButterKnife.bind then fills the annotated fields below
         * through the matching ViewBinding class.
         */
        public ViewHolder(View view) {
            super(view);
            context = view.getContext();
            ButterKnife.bind(this, view);
        }
    }

    // Long-press dragging is only allowed while no room is expanded.
    public final void updateDragState(SwipeRecyclerView recyclerView) {
        // With a null or empty item list, the drag setting is left as it was.
        if (getAdapter().getItems() != null && getAdapter().getItems().size() >= 1) {
            for (FamilyFolderResponse familyFolderResponse : (List<FamilyFolderResponse>) getAdapter().getItems()) {
                // One open room is enough to turn dragging off. Dragging is turned on only after a
                // full pass finds no open room.
                if (familyFolderResponse.isShrink() == true) {
                    recyclerView.setLongPressDragEnabled(false);
                    return;
                }
            }
            recyclerView.setLongPressDragEnabled(true);
        }
    }

    public void collapseAll() {
        if (getAdapter() != null && getAdapter().getItems() != null && getAdapter().getItems().size() >= 1) {
            for (FamilyFolderResponse familyFolderResponse : (List<FamilyFolderResponse>) getAdapter().getItems()) {
                // Every item is marked closed before a single full refresh, so each row rebinds
                // with the down arrow and its device list hidden.
                familyFolderResponse.setShrink(false);
            }
            getAdapter().notifyDataSetChanged();
        }
    }
}
