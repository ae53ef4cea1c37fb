/*
 * Lets the user name a newly provisioned Bluetooth mesh device, choose a family and a room, and
 * then sends a bind request to the server. On start it reads the name, mesh id and uuid from the
 * intent and requests the family list; showFamilies keeps the families that pass a uid check,
 * preselects the first and asks the presenter for that family's rooms, and showRooms sorts the
 * rooms and preselects the first. The selection dialogs get listener objects built on this
 * activity, and the finish button sends the request only when both a family and a room are set.
 * showFamilyMap posts a device refresh event and closes the earlier screens of the add-device
 * flow.
 */
package com.belvara.iot.presentation.ui.device;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.ApiParamValue;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.bean.FamilyArrayResponse;
import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.bean.FamilyResponse;
import com.belvara.iot.bean.RoomArrayResponse;
import com.belvara.iot.bean.mesh.json.MeshStorageService;
import com.belvara.iot.view.component.ItemView;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.dialog.SelectFamilyDialog;
import com.belvara.iot.view.dialog.SelectRoomDialog;

import app.device.listener.FamilyRoomListener;
import app.device.callback.FamilyCallback;
import app.device.callback.DeviceDescribeCallback;
import app.device.callback.RoomFolderLoader;
import app.device.management.ConfigBluetoothFamilyListener;
import app.device.management.ConfigBluetoothRoomListener;
import app.ui.helper.MeshManager;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.common.json.ActivityStack;
import app.api.ApiClient;
import app.common.cache.EventBus2;
import app.common.log.Logger2;
import app.iot.common.event.message.EventMessage2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class ConfigBluetoothFinishActivity extends BaseMvpActivity<RoomFolderLoader> implements TitleView.OnTitleClickListener, FamilyRoomListener {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.item_view_device_name)
    public ItemView mItemViewDeviceName;
    @BindView(R.id.item_view_family_name)
    public ItemView mItemViewFamilyName;
    @BindView(R.id.item_view_room_name)
    public ItemView mItemViewRoomName;

    /**
     * Set from the intent in initView and replaced whenever an event with code 17 arrives, so it
     * holds the latest name.
     */
    public String deviceName;
    /**
     * Intent extra "mid", sent unchanged as "mid" in the bind request.
     */
    public String meshId;
    /**
     * Intent extra "uuid"; sent as "bluetoothId" and also handed to the bind callback.
     */
    public String bluetoothId;


    /**
     * Holds only families whose uid passes Logger2.checkUid; refilled on each showFamilies call
     * that brings a non-empty list.
     */
    public ArrayList<FamilyResponse> families = new ArrayList<>();
    /**
     * Null until showFamilies keeps at least one family; while null, the finish button sends
     * nothing.
     */
    public FamilyResponse selectedFamily = null;

    /**
     * Rooms ordered by their folder sort value; cleared and refilled by showRooms.
     */
    public ArrayList<FamilyFolderResponse> rooms = new ArrayList<>();
    /**
     * Defaults to the first room after sorting; null until rooms arrive, which also blocks the
     * finish button.
     */
    public FamilyFolderResponse selectedRoom = null;



    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void handleMessage2(EventMessage2 message) {
        // 修改设备名称
        if (17 == message.code) {
            // The payload is cast to a map whose "name" entry becomes both the stored name and the
            // black right-hand text of the name row.
            Map map = (Map) message.data;
            deviceName = (String) map.get("name");
            mItemViewDeviceName.setItemRightNameWithColor(deviceName,
                    Color.parseColor("#000000"));
        }
    }

    @Override
    public void showFamilyMap(Map<String, Object> data) {
        //如果绑网成功，刷新设备列表
        EventMessage2 message = new EventMessage2(18, "refreshDevice");
        EventBus2.post(message);

        // Each earlier screen of the flow is finished by class so that back navigation cannot
        // return to them; finish() then closes this one.
        ActivityStack.getInstance().finishActivity(DeviceProductListActivity.class);
        ActivityStack.getInstance().finishActivity(DeviceListActivity.class);
        ActivityStack.getInstance().finishActivity(AddDevicesActivity.class);
        ActivityStack.getInstance().finishActivity(BluetoothListActivity.class);
        ActivityStack.getInstance().finishActivity(BluetoothSearchActivity.class);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_config_bluetooth_finish;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, getString(R.string.add_device), true, false);
        mViewTitle.setOnTitleClick(this);

        // The presenter gets this activity as its view before the first request, because the
        // family callback is built on it.
        presenter = new RoomFolderLoader();
        presenter.view = this;
        // 获取家庭列表
        new ApiClient("https://webapi.example", true).getService().getFamilies()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FamilyCallback(presenter));

        deviceName = getIntent().getStringExtra("deviceName");

        meshId = getIntent().getStringExtra("mid");
        bluetoothId = getIntent().getStringExtra("uuid");


        // The rows start with prompt labels; their right-hand values are filled once the user or
        // the server supplies data.
        mItemViewDeviceName.setItemName(deviceName);
        mItemViewFamilyName.setItemName(MainApplication.sInstance.getString(R.string.choose_family));
        mItemViewRoomName.setItemName(MainApplication.sInstance.getString(R.string.room_grouping));
    }

    @OnClick({R.id.item_view_device_name, R.id.item_view_family_name, R.id.item_view_room_name, R.id.btn_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_view_device_name: {
                Intent intent = new Intent(this, DeviceEditNameActivity.class);
                // Opens the editor with isFilter set, a limit of 255 and the current name as its
                // starting value.
                intent.putExtra("isFilter", true);
                intent.putExtra("maxLength", 255);
                intent.putExtra("deviceName", deviceName);
                startActivity(intent);
                break;
            }
            case R.id.item_view_family_name: {

                // With no usable family there is nothing to choose, so a toast asks the user to
                // create one first.
                if (families.size() < 1) {
                    ToastUtils2.showToast(this, MainApplication.sInstance.getString(R.string.please_create_a_family_first));
                    return;
                }

                // The dialog is shown first, then given its title and list, and the current family
                // is marked as selected.
                SelectFamilyDialog dialog = new SelectFamilyDialog(this);
                dialog.show();
                dialog.setTitle(MainApplication.sInstance.getString(R.string.choose_family));
                dialog.setFamilies(families);
                dialog.selectFamily(selectedFamily);

                dialog.selectListener = new ConfigBluetoothFamilyListener(this);
                break;
            }
            case R.id.item_view_room_name: {

                // Unlike the family case, this dialog opens even when rooms is empty.
                SelectRoomDialog dialog = new SelectRoomDialog(this);
                dialog.show();
                dialog.setTitle(MainApplication.sInstance.getString(R.string.room_selection));
                dialog.setRooms(rooms);
                dialog.select(selectedRoom);

                dialog.listener = new ConfigBluetoothRoomListener(this);
                break;
            }
            case R.id.btn_finish: {

                // Serialises the mesh state held by MeshManager into JSON that goes into the
                // request as "bluetoothJson".
                String jsonString = MeshStorageService.getInstance().meshToJsonString(MeshManager.getInstance().meshInfo);

                // 绑定蓝牙设备
                if (selectedRoom == null || selectedFamily == null) {
                    break;
                }
                String folderId = selectedRoom.getFolderId();
                String familyId = selectedFamily.getFamilyId();
                // The body holds mid, folderId, familyId, bluetoothId, a fixed pid and the mesh
                // JSON, serialised as one JSON object.
                HashMap map = Logger2.hashMapOf("mid", meshId, "folderId", folderId);
                map.put("familyId", familyId);
                map.put("bluetoothId", bluetoothId);
                map.put("pid", "01770173295");
                map.put("bluetoothJson", jsonString);
                String json = JsonUtils2.toJson(map);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                // Sent off the main thread; the callback receives the presenter, the value 400 and
                // the device uuid.
                new ApiClient("https://webapi.example", true).getService().bindBulbDevice(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DeviceDescribeCallback(presenter, 400, bluetoothId));
                break;
            }
        }
    }

    @Override
    public void onLeftClick() {
        // The title bar's back action closes the screen without binding anything.
        finish();
    }

    @Override
    public void onRightClick() {

    }

    /**
     * 获取家庭列表成功
     */
    @Override
    public void showFamilies(FamilyArrayResponse response) {

        List<FamilyResponse> familyResponses = response.getFamilyResponses();
        // A null or empty list leaves the earlier families and selection untouched.
        if (familyResponses != null && familyResponses.size() >= 1) {

            families.clear();

            for (FamilyResponse familyResponse : familyResponses) {
                String uid = familyResponse.getUid();
                if (Logger2.checkUid(MainApplication.sInstance, uid)) {
                    families.add(familyResponse);
                }
            }

            // If every family was filtered out, the list is now empty, selectedFamily keeps its
            // earlier value and no rooms are requested.
            if (families.isEmpty()) {
                return;
            }
            // The first kept family becomes the default: for families A (fails the check), B and
            // C, it is B.
            selectedFamily = families.get(0);

            mItemViewFamilyName.setItemRightNameWithColor(selectedFamily.getFamilyName(),
                    Color.parseColor("#000000"));

            if (selectedFamily != null) {
                // Rooms are requested only for this default family.
                presenter.loadFolderPage(ApiParamValue.PAGE, ApiParamValue.PAGE_SIZE, selectedFamily.getFamilyId());
            }
        }
    }

    /**
     * 获取房间列表成功
     */
    @Override
    public void showRooms(RoomArrayResponse response) {

        List<FamilyFolderResponse> familyFolderResponses = response.getFamilyFolderResponses();
        // A null or empty list leaves rooms and selectedRoom as they were.
        if (familyFolderResponses != null && familyFolderResponses.size() >= 1) {

            // Sorts ascending by getFolderSort: sort values 3, 1, 2 give the order 1, 2, 3, so the
            // default room is the one with the smallest value.
            Collections.sort(familyFolderResponses, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    FamilyFolderResponse lhs = (FamilyFolderResponse) o1;
                    FamilyFolderResponse rhs = (FamilyFolderResponse) o2;
                    return lhs.getFolderSort() - rhs.getFolderSort();
                }
            });

            rooms.clear();
            rooms.addAll(familyFolderResponses);
            selectedRoom = rooms.get(0);

            // A folder named "root" is shown with the whole-house label instead of its raw name.
            mItemViewRoomName.setItemRightNameWithColor(selectedRoom.getFolderName().equals("root") ? MainApplication.sInstance.getString(R.string.whole_house) : selectedRoom.getFolderName(), Color.parseColor("#000000"));
        }
    }
}
