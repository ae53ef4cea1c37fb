/*
 * Shows a family's rooms as a draggable list under a header built from the folder named "root",
 * and lets the user expand a room to load its devices, toggle edit mode, delete rooms, move
 * devices and reorder rooms. initData creates the presenters and asks for the folder list;
 * showFolders sorts the result, moves the root folder into the header, refills the shared items
 * list and, the first time only, clicks the header for the user. Expanding a room or the header
 * records selectedFolderId before loading devices, and onDeviceListFetched uses it to drop answers
 * for any other folder. Position fields are set before a request and read back by
 * onDeviceListFetched, onDeleted and onMoved.
 */
package com.belvara.iot.presentation.ui.room;

import app.api.ApiClient;
import app.iot.common.event.message.EventMessage2;
import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.device.callback.DeviceCallbacks;
import app.device.callback.DevicePresenter;
import app.common.cache.EventBus2;
import app.room.EditModeClickListener;
import app.room.RoomAdapterListener;
import app.room.RoomDeviceSelectListener;
import app.room.RoomMoveListener;
import app.room.callbacks.DevicesAdapter;
import app.room.folder.FolderContract;
import app.room.folder.FolderPresenter;
import app.room.folder.SortRoomsCallback;
import app.ui.helper.DcaUtils;
import app.ui.helper.StringValidator;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.ApiParamValue;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.DeviceArrayResponse;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.bean.RoomArrayResponse;
import com.belvara.iot.presentation.ui.room.binder.RoomManagementAdapter;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.dialog.SelectRoomDialog;
import com.belvara.iot.view.widget.ListViewForScrollView;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class RoomManagementActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, FolderContract.FolderListView,
        FolderContract.DeleteFolderView, DeviceCallbacks.DeviceArrayFetchCallback,
        FolderContract.MoveRoomView, FolderContract.SortRoomsView {
    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.lv_room_management)
    public SwipeRecyclerView mRecyclerView;
    @BindView(R.id.fl_room_header)
    public FrameLayout mHeaderRoot;
    @BindView(R.id.tv_room_name)
    public TextView mHeaderRoomName;
    @BindView(R.id.tv_room_devices_num)
    public TextView mHeaderRoomDevicesNum;
    @BindView(R.id.iv_room_edit)
    public ImageView mHeaderRoomEdit;
    @BindView(R.id.iv_room_shrink)
    public ImageView mHeaderRoomShrink;
    @BindView(R.id.ls_room_devices)
    public ListViewForScrollView mHeaderRoomListView;

    /**
     * Binder for FamilyFolderResponse rows; it is registered with multiTypeAdapter, and its delete
     * mode, collapse and drag state follow edit mode and room clicks.
     */
    public RoomManagementAdapter roomAdapter;
    public MultiTypeAdapter multiTypeAdapter;
    /**
     * Backing list of multiTypeAdapter, so getItems() returns this same list; it holds the
     * non-root folders in the same order as folders, and onItemMove swaps both lists to keep their
     * indexes aligned.
     */
    public Items items;
    public LinearLayoutManager layoutManager;
    /**
     * Set by showFolders to the folder named "root"; setHeaderExpanded reads its id, so the header
     * must not be expanded before the first folder list arrives.
     */
    public FamilyFolderResponse rootFolder = null;

    /**
     * Devices of the root folder; headerAdapter wraps this list, so it is refilled in place and
     * then notified.
     */
    public List<DevicesResponse> headerDevices = new ArrayList<>();
    public DevicesAdapter headerAdapter;

    /**
     * Every fetched folder sorted by folderSort with the root removed; reordering swaps the
     * folderSort values here and uploads the whole list.
     */
    public List<FamilyFolderResponse> folders = new ArrayList<>();

    public DevicesResponse selectedDevice = null;

    /**
     * Each FolderPresenter is built with this activity cast to a different view interface, so the
     * constructor overload picks which callbacks it drives: list, DeleteFolderView, MoveRoomView
     * and SortRoomsView in that order.
     */
    public FolderContract roomListPresenter = null;
    public FolderContract roomPresenter = null;
    public FolderContract roomDeletePresenter = null;
    public FolderContract roomMovePresenter = null;
    public DeviceCallbacks folderPresenter = null;

    /**
     * Passed to every loadFolders call and to RoomAddActivity; initData replaces this default with
     * the intent extra, which is null when the extra is absent.
     */
    public String familyId = "";

    /**
     * 编辑模式
     */
    public boolean editMode = false;
    /**
     * Index into items that onDeleted removes, so it must be set to a valid row before the delete
     * request finishes.
     */
    public int deletePosition = -1;
    /**
     * Adapter index of the room last clicked; -1 makes onDeviceListFetched ignore room results,
     * and a header load resets it to -1.
     */
    public int expandedPosition = -1;

    /**
     * -1 means the moved device came from the header list; otherwise it is the index into items of
     * the room holding it.
     */
    public int groupPosition = -1;
    /**
     * Index of the moved device inside headerDevices or inside that room's device list; onMoved
     * removes it.
     */
    public int devicePosition = -1;

    /**
     * When true, device results fill the header list instead of an expanded room; room clicks and
     * onRightClick clear it.
     */
    public boolean headerListMode = false;

    /**
     * Folder whose devices were last requested; a response whose first device reports another
     * folder id is discarded.
     */
    public String selectedFolderId = null;

    /**
     * The header click is posted as a message so it runs after the current pass through
     * showFolders, and rootClicked stops showFolders from posting it again.
     */
    public Handler autoClickHandler = new Handler() {
        public void handleMessage(Message msg) {
            mHeaderRoot.performClick();
            rootClicked = true;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_management;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData() {
        familyId = getIntent().getStringExtra("familyId");

        roomListPresenter = new FolderPresenter((Activity) this, (FolderContract.FolderListView) this);
        roomPresenter = new FolderPresenter((Activity) this, (FolderContract.DeleteFolderView) this);
        folderPresenter = new DevicePresenter(this, this);
        roomDeletePresenter = new FolderPresenter((Activity) this, (FolderContract.MoveRoomView) this);
        roomMovePresenter = new FolderPresenter((Activity) this, (FolderContract.SortRoomsView) this);
        ((FolderPresenter) roomListPresenter).loadFolders(ApiParamValue.PAGE, ApiParamValue.PAGE_SIZE, familyId);
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.room_management), true, true);
        mViewTitle.setOnTitleClick(this);
        // The right title button starts as "edit"; onRightClick switches it between this and
        // "complete".
        mViewTitle.setTitleRightContent(MainApplication.sInstance.getString(R.string.edit));

        // 将整屋设备作为第一个Item
        headerAdapter = new DevicesAdapter(this, headerDevices, R.layout.item_room_devices);
        // The header list shows headerDevices, and device taps there go to
        // RoomDeviceSelectListener.
        mHeaderRoomListView.setAdapter(headerAdapter);
        headerAdapter.clickCallback = new RoomDeviceSelectListener(this);

        // Kept hidden until showFolders has a folder list to show.
        mHeaderRoot.setVisibility(View.GONE);
        mHeaderRoomEdit.setVisibility(View.GONE);
        mHeaderRoot.setOnClickListener(new EditModeClickListener(this));

        mRecyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Rows can be dragged by long press until edit mode or an expanded header turns this off.
        mRecyclerView.setLongPressDragEnabled(true);

        mRecyclerView.setOnItemClickListener(itemClickListener);
        mRecyclerView.setOnItemMoveListener(itemMoveListener);

        roomAdapter = new RoomManagementAdapter();

        items = new Items();
        multiTypeAdapter = new MultiTypeAdapter(items);
        // Only FamilyFolderResponse is registered, and the click, move and callback code casts
        // every item to it, so nothing else may enter items.
        multiTypeAdapter.register(FamilyFolderResponse.class, roomAdapter);

        mRecyclerView.setAdapter(multiTypeAdapter);

        roomAdapter.actionListener = new RoomAdapterListener(this);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // Each call flips edit mode and collapses the header without collapsing rooms, then
        // collapses rooms through the adapter only when there are rows; dragging is allowed only
        // outside edit mode.
        editMode = !editMode;
        mViewTitle.setTitleRightContent(editMode ? MainApplication.sInstance.getString(R.string.complete) : getString(R.string.edit));
        headerListMode = false;
        setHeaderExpanded(false, false);
        if (items.size() > 0) {
            roomAdapter.deleteMode = editMode;
            roomAdapter.collapseAll();
            roomAdapter.updateDragState(mRecyclerView);
        }
        mRecyclerView.setLongPressDragEnabled(!editMode);
    }

    @OnClick(R.id.iv_add_room)
    public void onViewClicked(View view) {
        // Only the add-room button is bound here; it opens RoomAddActivity in add mode for this
        // family.
        switch (view.getId()) {
            case R.id.iv_add_room:
                startActivity(new Intent(this, RoomAddActivity.class)
                        .putExtra("isAdd", true)
                        .putExtra("familyId", familyId));
                break;
        }
    }

    @Override
    public void handleMessage2(EventMessage2 msg) {
        // Message code 6 reloads the folders; since onRightClick toggles, it is called only when
        // edit mode is on, which turns it off.
        if (msg.code == 6) {
            ((FolderPresenter) roomListPresenter).loadFolders(ApiParamValue.PAGE, ApiParamValue.PAGE_SIZE, familyId);
            if (editMode) {
                onRightClick();
            }
        }
    }

    @Override
    public void showFolders(RoomArrayResponse data) {
        folders.clear();
        folders.addAll(data.getFamilyFolderResponses());
        // Orders ascending by folderSort; sorts 3, 1, 2 come out as 1, 2, 3.
        Collections.sort(folders, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                FamilyFolderResponse bean1 = (FamilyFolderResponse) o1;
                FamilyFolderResponse bean2 = (FamilyFolderResponse) o2;
                return bean1.getFolderSort() - bean2.getFolderSort();
            }
        });

        // folderList is the same list as folders, so removing the root here also removes it from
        // folders and keeps folders aligned with items.
        List<FamilyFolderResponse> folderList = folders;
        for (int i = 0; i < folderList.size(); i++) {
            if (folderList.get(i).getFolderName().equals("root")) {
                rootFolder = folderList.get(i);
                // The count is the size of the root folder's device tid list, e.g. four ids show
                // "4" followed by the devices string.
                mHeaderRoomDevicesNum.setText(rootFolder.getDevTidList().size() + " " + MainApplication.sInstance.getString(R.string.devices));
                folderList.remove(i);
            }
        }

        mHeaderRoot.setVisibility(View.VISIBLE);
        // The folder named "root" is labelled with the whole-house string; any other name is shown
        // as it is.
        mHeaderRoomName.setText(rootFolder.getFolderName().equals("root") ?
                MainApplication.sInstance.getString(R.string.whole_house) : rootFolder.getFolderName());
        items.clear();
        items.addAll(folderList);
        multiTypeAdapter.notifyDataSetChanged();

        // Only the first folder list triggers the automatic header click; reloads after deletes or
        // moves leave the header as the user set it.
        if (!rootClicked) {
            autoClickHandler.sendEmptyMessageDelayed(0, 0);
        }

        // When a non-blank product id is stored under "sound_productId", each folder refresh also
        // calls syncSmartHomeSkill with it.
        String productId = (String) DeviceUtils.getPreference(this, "sound_productId", "");
        if (!StringValidator.isBlank(productId)) {
            DcaUtils.syncSmartHomeSkill(productId);
        }
    }

    @Override
    public void onDeleted(StateResult data) {
        // Removes the row at once for the animation, then posts event code 7, shows a toast and
        // reloads the whole folder list from the server.
        items.remove(deletePosition);
        multiTypeAdapter.notifyItemRemoved(deletePosition);
        EventBus2.post(new EventMessage2(7, "DeleteRoomSuccess"));
        ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.delete_room_successfully));
        ((FolderPresenter) roomListPresenter).loadFolders(ApiParamValue.PAGE, ApiParamValue.PAGE_SIZE, familyId);
    }

    @Override
    public void onDeviceListFetched(DeviceArrayResponse data) {
        // A null device list becomes empty, so the checks below can run; an empty list passes the
        // stale check.
        if (data.getDeviceListResponses() == null) data.setDeviceListResponses(new ArrayList<>());
        // 防止上一次的数据通过网络后覆盖当前的数据
        if (!data.getDeviceListResponses().isEmpty() && !data.getDeviceListResponses().get(0).getFolderId().equals(selectedFolderId)) {
            return;
        }
        // In header mode the list replaces headerDevices even when empty; in room mode an empty
        // list changes nothing, because at least one device is required.
        if (headerListMode) {
            headerDevices.clear();
            headerDevices.addAll(data.getDeviceListResponses());
            headerAdapter.notifyDataSetChanged();
            expandedPosition = -1;
        } else {
            if (expandedPosition == -1)
                return;
            List<DevicesResponse> deviceList = data.getDeviceListResponses();
            if (deviceList != null && deviceList.size() >= 1 && multiTypeAdapter.getItems() != null
                    && multiTypeAdapter.getItems().size() >= 1) {
                ((FamilyFolderResponse) multiTypeAdapter.getItems().get(expandedPosition)).setDeviceList(deviceList);
                multiTypeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showSortedRooms(RoomArrayResponse data) {

    }

    @Override
    public void onMoved(StateResult data) {
        Gson gson = new Gson();
        gson.toJson(data);

        // groupPosition -1 takes the device out of the header list; otherwise it comes out of the
        // device list of the room at groupPosition, and a folder reload follows in both cases.
        if (groupPosition == -1) {
            headerDevices.remove(devicePosition);
            headerAdapter.notifyDataSetChanged();
        } else {
            if (multiTypeAdapter.getItems() != null && multiTypeAdapter.getItems().size() >= 1) {
                ((FamilyFolderResponse) multiTypeAdapter.getItems().get(groupPosition)).getDeviceList().remove(devicePosition);
                multiTypeAdapter.notifyDataSetChanged();
            }
        }
        ((FolderPresenter) roomListPresenter).loadFolders(ApiParamValue.PAGE, ApiParamValue.PAGE_SIZE, familyId);
        ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.device_moved_successfully));
        // Posts the same event code 7 and text that onDeleted posts.
        EventBus2.post(new EventMessage2(7, "DeleteRoomSuccess"));
    }

    public OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Room clicks do nothing in edit mode; otherwise the header is collapsed and the
            // clicked index is remembered even when the click collapses the room.
            if (editMode) return;
            headerListMode = false;
            setHeaderExpanded(false, false);
            expandedPosition = position;
            // Expand the clicked room (toggle) and collapse all others
            if (multiTypeAdapter.getItems() != null && multiTypeAdapter.getItems().size() >= 1) {
                List<?> adapterItems = multiTypeAdapter.getItems();
                for (int i = 0; i < adapterItems.size(); i++) {
                    FamilyFolderResponse folder = (FamilyFolderResponse) adapterItems.get(i);
                    // Only the clicked room toggles and every other room is set to false; e.g.
                    // clicking room 2 while false makes it true, others false, and its devices
                    // load, while a second click makes it false and loads nothing.
                    if (i == position) {
                        folder.setShrink(!folder.isShrink());
                    } else {
                        folder.setShrink(false);
                    }
                }
                multiTypeAdapter.notifyDataSetChanged();
                roomAdapter.updateDragState(mRecyclerView);
            }

            FamilyFolderResponse item = (FamilyFolderResponse) items.get(position);
            // A device request goes out only when the room ends up with shrink true, and
            // selectedFolderId is set first so the answer is not taken as stale.
            if (item.isShrink()) {
                selectedFolderId = item.getFolderId();
                ((DevicePresenter) folderPresenter).loadDevices(MainApplication.sInstance.getString(R.string.getting_data), item.getFolderId());
            }
        }
    };

    /**
     * Expanding requires rootFolder to be set, records its id, requests its devices and shows the
     * list with an up arrow; collapsing hides the list. Dragging is off while expanded, and
     * collapse also collapses every room row.
     */
    public final void setHeaderExpanded(boolean expanded, boolean collapse) {
        if (expanded) {
            selectedFolderId = rootFolder.getFolderId();
            ((DevicePresenter) folderPresenter).loadDevices(MainApplication.sInstance.getString(R.string.getting_data), rootFolder.getFolderId());
            mHeaderRoomShrink.setImageResource(R.drawable.ic_up);
            mHeaderRoomListView.setVisibility(View.VISIBLE);
        } else {
            mHeaderRoomShrink.setImageResource(R.drawable.ic_down);
            mHeaderRoomListView.setVisibility(View.GONE);
        }
        mRecyclerView.setLongPressDragEnabled(!expanded);
        if (items.size() > 0 && collapse) {
            roomAdapter.collapseAll();
        }
    }

    public OnItemMoveListener itemMoveListener = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            int fromPosition = srcHolder.getAdapterPosition();
            int toPosition = targetHolder.getAdapterPosition();

            // The swap in items moves the row on screen; the same swap on folders keeps the upload
            // order matching the screen.
            Collections.swap(items, fromPosition, toPosition);
            multiTypeAdapter.notifyItemMoved(fromPosition, toPosition);

            // The two folders trade folderSort values before swapping places; e.g. A (sort 1) at 0
            // and B (sort 2) at 1 become B (sort 1) at 0 and A (sort 2) at 1.
            int sort = folders.get(fromPosition).getFolderSort();
            folders.get(fromPosition).setFolderSort(folders.get(toPosition).getFolderSort());
            folders.get(toPosition).setFolderSort(sort);
            Collections.swap(folders, fromPosition, toPosition);

            // Upload the new room order
            FolderPresenter presenter = (FolderPresenter) roomMovePresenter;
            // roomMovePresenter's view is this activity as SortRoomsView, so the loading indicator
            // and the result from SortRoomsCallback return here.
            presenter.view.showLoading(MainApplication.sInstance.getString(R.string.moving_room));
            HashMap<String, Object> map = new HashMap<>();
            // The whole folder list goes up under "requestList" on every move step, not just the
            // two folders swapped.
            map.put("requestList", folders);
            String json = JsonUtils2.toJson(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            new ApiClient("https://openapi.example", true).getService().sortFolders(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SortRoomsCallback(presenter, presenter));
            // Returning true reports the move as accepted so the drag carries on.
            return true;
        }

        @Override
        public void onItemDismiss(RecyclerView.ViewHolder viewHolder) {

        }
    };

    /**
     * False until the first automatic header click has run.
     */
    public boolean rootClicked = false;

    /**
     * Lists the whole-house folder first when given, then the rooms, removes the first entry with
     * the moved room's folder id and shows the rest in a selection dialog. For example, whole
     * house W, rooms A and B, moving A gives W, B.
     */
    public static void showRoomSelectDialog(final RoomManagementActivity context,
                                            final FamilyFolderResponse movedRoom,
                                            List<FamilyFolderResponse> rooms,
                                            FamilyFolderResponse wholeHouse) {
        ArrayList<FamilyFolderResponse> list = new ArrayList<>();
        if (wholeHouse != null)
            list.add(wholeHouse);
        list.addAll(list.size(), rooms);

        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getFolderId().equals(movedRoom.getFolderId())) {
                position = i;
                break;
            }
        }
        if (position != -1)
            list.remove(position);

        SelectRoomDialog dialog = new SelectRoomDialog(context);
        dialog.show();
        dialog.setTitle(MainApplication.sInstance.getString(R.string.room_selection));
        dialog.setRooms(list);
        // Clears the select flag on each listed folder and the dialog's chosen room so that no
        // room starts out selected; RoomMoveListener then receives the choice.
        for (int i = 0; i < dialog.rooms.size(); i++) {
            dialog.rooms.get(i).setSelect(false);
        }
        dialog.selectedRoom = null;
        dialog.adapter.notifyDataSetChanged();
        dialog.listener = new RoomMoveListener(context);
    }
}
