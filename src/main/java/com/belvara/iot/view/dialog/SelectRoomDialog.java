/*
 * Shows a list of family folders in a full-width sheet at the bottom of the screen, with a check
 * mark on the chosen one. setRooms loads the rows and select marks the chosen folder by id; both
 * need onCreate to have built the adapter. The confirm button, wired in the generated binding,
 * passes selectedRoom to OnRoomSelectListener and then dismisses. Unlike
 * SelectOperationFieldsDialog, dismissal notifies no listener.
 */
package com.belvara.iot.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.FamilyFolderResponse;

import app.ui.dialog.RoomItemClickListener;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectRoomDialog extends Dialog {

    /**
     * setRooms refills this list in place; the adapter built in onCreate renders it.
     */
    public ArrayList<FamilyFolderResponse> rooms = new ArrayList<>();
    /**
     * Null until select is called; confirm hands it to onSelected unchanged.
     */
    public FamilyFolderResponse selectedRoom = null;
    public OnRoomSelectListener listener = null;
    @BindView(R.id.dialog_title_name)
    public TextView mTvName;
    @BindView(R.id.dialog_lv_list)
    public ListView mListView;

    public Context context;
    public RoomAdapter adapter;

    public SelectRoomDialog(Context context) {
        super(context, R.style.normal_dialog);
        this.context = context;
    }

    /**
     * Compares folder ids with equals, so only rows whose id matches get the check. For example,
     * with ids "a", "b", "c" and a room with id "b", only row 1 is checked. The room and its id
     * must be non-null, and the adapter must exist.
     */
    public void select(FamilyFolderResponse room) {
        this.selectedRoom = room;
        for (int i = 0; i < rooms.size(); i++) {
            if (selectedRoom.getFolderId().equals(rooms.get(i).getFolderId())) {
                rooms.get(i).setSelect(true);
            } else {
                rooms.get(i).setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout and row layout as SelectOperationFieldsDialog, so both rely on the
        // same title, list and confirm-button ids.
        setContentView(R.layout.dialog_select_room);
        ButterKnife.bind(this);

        // Created only here, so select and setRooms must come after onCreate.
        adapter = new RoomAdapter(context, rooms, R.layout.dialog_select_room_item);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new RoomItemClickListener(this));
    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle); // 添加动画
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Applies the edited attributes to the window that is already showing.
        onWindowAttributesChanged(lp);
        setCanceledOnTouchOutside(true); // 点击Dialog外部区域时关闭
    }

    /**
     * Null keeps the current rows and an empty list clears them. Selection flags come from the
     * incoming objects.
     */
    public void setRooms(ArrayList<FamilyFolderResponse> rooms) {
        if (rooms == null) {
            return;
        }
        this.rooms.clear();
        this.rooms.addAll(rooms);
        adapter.notifyDataSetChanged();
    }

    /**
     * Null or empty text hides the title view.
     */
    public void setTitleName(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            mTvName.setVisibility(View.GONE);
        } else {
            mTvName.setVisibility(View.VISIBLE);
            mTvName.setText(text);
        }
    }

    public class RoomAdapter extends BaseRecyclerAdapter {

        public RoomAdapter(Context context, List<FamilyFolderResponse> mList, int itemLayoutId) {
            super(context, mList, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, Object data, int position) {
            FamilyFolderResponse item = (FamilyFolderResponse) data;
            TextView mTvName = (TextView) holder.getView(R.id.dialog_item_tv_name);

            ImageView mCheckBox = (ImageView) holder.getView(R.id.dialog_iv_check_box);
            // Selected rows show the checked image and other rows hide it; both visibility and
            // image are set on every bind.
            if (item.isSelect()) {
                mCheckBox.setVisibility(View.VISIBLE);
                mCheckBox.setImageResource(R.drawable.ic_check_box_checked);
            } else {
                mCheckBox.setVisibility(View.GONE);
                mCheckBox.setImageResource(R.drawable.ic_check_box_unchecked);
            }
            // A folder named "root" shows the localized whole-house label instead of its name.
            // getFolderName must not return null, since equals is called on it.
            mTvName.setText(item.getFolderName().equals("root") ? MainApplication.sInstance.getString(R.string.whole_house) : item.getFolderName());
        }
    }

    /**
     * Receives only the room; there is no dismiss callback.
     */
    public interface OnRoomSelectListener {
        void onSelected(FamilyFolderResponse room);
    }

}
