/*
 * Runs the last step of adding a device: it shows the device's name, family and room, lets the
 * user change them, then sends the chosen values to the server and closes every screen of the add
 * flow. initData reads the intent extras, starts a sub-device push bind and loads families.
 * onFamilyList keeps the current account's families, selects the first one and loads its rooms,
 * which showFolders sorts before selecting the first. The finish button checks the name, family
 * and room, then takes one of four paths: a bind check through resultHandler followed by
 * addCamera, a camera bind, a device update or a sub-device update. Branch names are kept in step
 * across branchNames, branchViews and branchMaps, and initBranchNames rebuilds their rows.
 */
package com.belvara.iot.presentation.ui.device;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gcssloop.encrypt.base.TextUtils;
import com.google.gson.reflect.TypeToken;
import com.kunluiot.app.R;
import com.lorreno.opensdk.api.bean.CheckDeviceBindOrNot;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.ApiParamValue;
import com.belvara.iot.api.common.ErrorResponse;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.EnableCameraResponse;
import com.belvara.iot.bean.FamilyArrayResponse;
import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.bean.FamilyResponse;
import com.belvara.iot.bean.LocalDeviceBean;
import com.belvara.iot.bean.RoomArrayResponse;
import com.belvara.iot.bean.ThirdPlatformResponse;
import com.belvara.iot.presentation.ui.camera.AddSecurityDeviceActivity;
import com.belvara.iot.presentation.ui.camera.CameraNetGuideActivity;
import com.belvara.iot.presentation.ui.camera.CameraNetGuideStep2Activity;
import com.belvara.iot.presentation.ui.camera.CameraNetGuideWifiActivity;
import com.belvara.iot.presentation.ui.camera.CameraSendWaveActivity;
import com.belvara.iot.presentation.ui.camera.CameraWaitingNetworkActivity;
import com.belvara.iot.presentation.ui.camera.DaHuaNetGuideActivity;
import com.belvara.iot.presentation.ui.camera.dahua.manage.InitYouXianDeviceActivity;
import com.belvara.iot.presentation.ui.common.ScanCodeActivity;
import com.belvara.iot.view.component.ItemView;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.dialog.SelectFamilyDialog;
import com.belvara.iot.view.dialog.SelectRoomDialog;

import app.common.log.Logger2;
import app.iot.common.event.message.EventMessage2;
import app.common.json.ActivityStack;
import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.api.ApiClient;
import app.device.callback.AddCameraSubscriber;
import app.device.callback.DeviceCallbacks;
import app.device.callback.DevicePresenter;
import app.device.callback.DeviceUpdateObserver;
import app.device.callback.SubDeviceUpdateObserver;
import app.family.FamilyCallbacks;
import app.family.FamilyPresenter;
import app.message.center.MessageCallbacks;
import app.message.center.MessagePresenter;
import app.room.folder.FolderContract;
import app.room.folder.FolderPresenter;
import device.list.loader.AppState;
import app.device.management.ConfigNetworkFamilyListener;
import app.device.management.ConfigNetworkRoomListener;
import app.ui.helper.DcaUtils;
import app.ui.helper.LocalDeviceListTypeAlt;
import app.ui.helper.StringValidator;
import app.common.cache.EventBus2;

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

/**
 * 配网完成
 */

public class ConfigNetworkFinishActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, FolderContract.FolderListView, FamilyCallbacks.FamilyListListener, DeviceCallbacks.ErrorHandlerCallback, MessageCallbacks.ThirdPartyBindListener {

    /**
     * View references injected by ButterKnife from the layout returned by getLayoutId.
     */
    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.item_view_device_name)
    public ItemView mItemViewDeviceName;
    @BindView(R.id.item_view_family_name)
    public ItemView mItemViewFamilyName;
    @BindView(R.id.item_view_room_name)
    public ItemView mItemViewRoomName;
    public final static String TAG = ConfigNetworkFinishActivity.class.getSimpleName();
    /**
     * Filled from the "devTid" extra; the finish button does nothing while this or ctrlKey is
     * empty, and handleMessage2 matches it against stored offline devices.
     */
    public String devTid = "";
    /**
     * An empty value sends the finish request to updateDevice; a non-empty one sends it to
     * updateSubDevice together with devTid.
     */
    public String subDevTid = "";
    /**
     * The value "camera" selects the camera bind request; any other non-empty value selects a
     * device update.
     */
    public String ctrlKey = "";
    /**
     * Not used here except to pass it on to addCamera after the bind check.
     */
    public String mSc = "";
    /**
     * Camera data from the "camera" extra; its registerId picks the bind-check path on finish and
     * the early exit in the error callbacks.
     */
    public EnableCameraResponse camera = null;
    public FamilyCallbacks initPresenter = null;
    public FolderContract folderPresenter = null;
    public DeviceCallbacks addPresenter = null;
    /**
     * Starts from the extra, is replaced by event code 17, and must be non-empty before finishing.
     */
    public String deviceName = "";
    public MessageCallbacks bindPresenter;
    /**
     * Holds only the families whose uid matches the current account, as filtered in onFamilyList.
     */
    public ArrayList<FamilyResponse> families = new ArrayList<>();
    /**
     * Stays null until onFamilyList finds at least one family, and the finish button refuses to
     * continue while it is null.
     */
    public FamilyResponse selectedFamily = null;
    /**
     * Rooms of the selected family, sorted ascending by folderSort in showFolders.
     */
    public ArrayList<FamilyFolderResponse> folders = new ArrayList<>();
    /**
     * Defaults to the first sorted room; the room dialog's listener can replace it.
     */
    public FamilyFolderResponse selectedFolder = null;

    //子设备
    @BindView(R.id.branchNameRoot)
    public ViewGroup branchNameRoot;
    /**
     * Null means the device has no branches, so every use checks for null; when set, update
     * requests also carry "branchNames" and "anotherNames".
     */
    public List<String> branchNames = null;
    /**
     * One row view per branch, in the same index order as branchNames, and rebuilt together with
     * it in initBranchNames.
     */
    public List<ItemView> branchViews = new ArrayList<>();
    /**
     * Branch maps from the server, set in onBindMapLoaded; before a device update, each map at
     * index i gets its "branchName" overwritten with branchNames[i].
     */
    public List<Map> branchMaps = new ArrayList<>();

    /**
     * Event code 25 ends the add flow; code 17 carries a Map with a new "name" and, optionally, a
     * "branchNames" list that are applied to this screen and to stored offline devices.
     */
    @Override
    public void handleMessage2(EventMessage2 msg) {
        switch (msg.code) {
            case 25:
                finishAddFlow();
                break;
            case 17:
                Map map = (Map) msg.data;
                deviceName = (String) map.get("name");
                String device = deviceName;
                String macDevTid = devTid;
                // The preference holds a JSON list of LocalDeviceBean; the first entry whose
                // devTid matches gets the new name, and the whole list is written back before the
                // loop stops.
                String offlineDevice = DeviceUtils.getPreference(MainApplication.sInstance, "offline_bluetooth_device", "").toString();
                List<LocalDeviceBean> list = new ArrayList<LocalDeviceBean>();
                if (!TextUtils.isEmpty(offlineDevice)) {
                    list = JsonUtils2.fromJson(offlineDevice,
                            new LocalDeviceListTypeAlt());
                    for (LocalDeviceBean dev : list) {
                        if (macDevTid.equals(dev.getDevTid())) {
                            dev.setDeviceName(device);
                            DeviceUtils.putPreference(MainApplication.sInstance, "offline_bluetooth_device",
                                    JsonUtils2.toJson(list));
                            break;
                        }
                    }
                }
                // Branch names are replaced only if this screen already has a branch list; new
                // name i goes into row i of branchViews and into branchNames.
                if (branchNames != null) {
                    branchNames.clear();
                    List<String> namesFromCamera = (List<String>) map.get("branchNames");
                    if (namesFromCamera != null) {
                        for (int i = 0; i < namesFromCamera.size(); i++) {
                            branchViews.get(i).setItemName(namesFromCamera.get(i));
                            branchNames.add(namesFromCamera.get(i));
                        }
                    }
                }
                // Black marks a real value, unlike the grey placeholder set in initView.
                mItemViewDeviceName.setItemRightNameWithColor(deviceName, Color.parseColor("#000000"));
                break;
        }
    }

    /**
     * Shows the success toast, posts event 18 with "refreshDevice", and then asks ActivityStack to
     * finish each screen that can lead into this one. Last, it hides the loading dialog and closes
     * this screen.
     */
    public final void finishAddFlow() {
        ToastUtils2.show(ConfigNetworkFinishActivity.this, MainApplication.sInstance.getString(R.string.device_added_successfully));
        EventBus2.post(new EventMessage2(18, "refreshDevice"));
        //结束之前的所有activity
        ActivityStack.getInstance().finishActivity(DeviceProductListActivity.class);
        ActivityStack.getInstance().finishActivity(DeviceListActivity.class);
        ActivityStack.getInstance().finishActivity(ScanCodeActivity.class);
        ActivityStack.getInstance().finishActivity(AddDevicesActivity.class);
        ActivityStack.getInstance().finishActivity(DeviceConfigWifiActivity.class);
        ActivityStack.getInstance().finishActivity(DeviceConfigWifiApActivity.class);
        ActivityStack.getInstance().finishActivity(DeviceConfigNetworkActivity.class);
        ActivityStack.getInstance().finishActivity(SubDeviceConfigNetworkActivity.class);
        ActivityStack.getInstance().finishActivity(AddSecurityDeviceActivity.class);
        ActivityStack.getInstance().finishActivity(CameraNetGuideActivity.class);
        ActivityStack.getInstance().finishActivity(CameraNetGuideStep2Activity.class);
        ActivityStack.getInstance().finishActivity(CameraNetGuideWifiActivity.class);
        ActivityStack.getInstance().finishActivity(CameraSendWaveActivity.class);
        ActivityStack.getInstance().finishActivity(CameraWaitingNetworkActivity.class);
        ActivityStack.getInstance().finishActivity(CompatibleActivity.class);
        ActivityStack.getInstance().finishActivity(SearchDeviceActivity.class);
        ActivityStack.getInstance().finishActivity(DaHuaNetGuideActivity.class);
        ActivityStack.getInstance().finishActivity(InitYouXianDeviceActivity.class);
        dismissLoading();
        finish();
    }

    /**
     * A camera whose registerId is one of the four listed codes ends the flow at once. Otherwise a
     * non-blank "sound_productId" preference first shows a sync loading dialog and starts
     * syncSmartHomeSkill, and then finishAddFlow runs, which dismisses that dialog again.
     */
    @Override
    public void onErrorHandled(final ErrorResponse response) {
        if (camera != null) {
            String registerId = camera.getRegisterId();
            if (!StringValidator.isBlank(registerId)) {
                if (registerId.equals("00001") || registerId.equals("00003") || registerId.equals("00004") || registerId.equals("00005")) {
                    finishAddFlow();
                    return;
                }
            }
        }
        String productId = (String) DeviceUtils.getPreference(this, "sound_productId", "");
        if (!StringValidator.isBlank(productId)) {
            showLoading(MainApplication.sInstance.getString(R.string.data_synchronization_));
            DcaUtils.syncSmartHomeSkill(productId);
        }
        finishAddFlow();
    }

    /**
     * Follows the same steps as onErrorHandled, so a retried error also ends the add flow.
     */
    @Override
    public void onErrorRetried(ErrorResponse response) {
        if (camera != null) {
            String registerId = camera.getRegisterId();
            if (!StringValidator.isBlank(registerId)) {
                if (registerId.equals("00001") || registerId.equals("00003") || registerId.equals("00004") || registerId.equals("00005")) {
                    finishAddFlow();
                    return;
                }
            }
        }
        String productId = (String) DeviceUtils.getPreference(this, "sound_productId", "");
        if (!StringValidator.isBlank(productId)) {
            showLoading(MainApplication.sInstance.getString(R.string.data_synchronization_));
            DcaUtils.syncSmartHomeSkill(productId);
        }
        finishAddFlow();
    }

    /**
     * Returning true opts this screen into event delivery, which handleMessage2 depends on.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Reads all inputs from the intent, starts the push bind, and begins the family-then-room
     * loading chain.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        devTid = intent.getStringExtra("devTid");
        subDevTid = intent.getStringExtra("subDevTid");
        deviceName = intent.getStringExtra("deviceName");
        intent.getBooleanExtra("isBluetooth", false);
        // The deviceName extra must be present, because equals is called on it; the name "E1" is
        // swapped for the localized camera name.
        if (deviceName.equals("E1")) {
            deviceName = MainApplication.sInstance.getString(R.string.smart_camera_cr03w);
        }
        // Created before the branch rows are built; its map callback, onBindMapLoaded, can later
        // replace the branch list and rebuild the rows.
        bindPresenter = new MessagePresenter(this, this);
        // 设置子设备
        String branchNamesStr = intent.getStringExtra("branchNames");
        // Builds one row per name from the JSON extra; a missing or empty extra leaves no rows.
        initBranchNames(branchNamesStr);

        ctrlKey = intent.getStringExtra("ctrlKey");
        mSc = intent.getStringExtra("mSc");
        String mid = intent.getStringExtra("mid");
        String camera_lorreno_register_id = intent.getStringExtra("registerId");
        ((MessagePresenter) bindPresenter).bindSubDevicePush(ctrlKey, mid, subDevTid, camera_lorreno_register_id);
        camera = (EnableCameraResponse) intent.getSerializableExtra("camera");
        // Shows the name from the intent in black, replacing the grey placeholder style.
        mItemViewDeviceName.setItemRightNameWithColor(deviceName, Color.parseColor("#000000"));
        // Each presenter gets this activity as its view and listener, so its results come back to
        // onFamilyList, showFolders and the error callbacks.
        initPresenter = new FamilyPresenter(this, this);
        folderPresenter = new FolderPresenter(this, this);
        addPresenter = new DevicePresenter(this, this);
        FamilyPresenter familyPresenter = (FamilyPresenter) initPresenter;
        // Starts the chain: onFamilyList selects a family and asks for its rooms, and showFolders
        // then selects a room.
        familyPresenter.loadFamilies();
    }

    /**
     * Sets the title and the row labels, and shows a grey prompt until a real device name replaces
     * it.
     */
    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.add_device), false, false);
        mViewTitle.setOnTitleClick(this);
        mItemViewDeviceName.setItemName(MainApplication.sInstance.getString(R.string.equipment_name));
        mItemViewDeviceName.setItemRightNameWithColor(MainApplication.sInstance.getString(R.string.please_enter_device_name), Color.parseColor("#737373"));
        mItemViewFamilyName.setItemName(MainApplication.sInstance.getString(R.string.choose_family));
        mItemViewRoomName.setItemName(MainApplication.sInstance.getString(R.string.room_grouping));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_config_network_finish;
    }

    @OnClick({R.id.btn_finish, R.id.item_view_device_name, R.id.item_view_family_name, R.id.item_view_room_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                // Without both devTid and ctrlKey the tap is silently ignored, with no toast.
                if (!TextUtils.isEmpty(devTid) && !TextUtils.isEmpty(ctrlKey)) {
                    // Checks run in the order name, family, room, and only the first missing item
                    // shows a toast.
                    if (TextUtils.isEmpty(deviceName)) {
                        ToastUtils2.show(ConfigNetworkFinishActivity.this, MainApplication.sInstance.getString(R.string.please_input_device_name));
                    } else if (selectedFamily == null) {
                        ToastUtils2.show(ConfigNetworkFinishActivity.this, MainApplication.sInstance.getString(R.string.please_select_family_first));
                    } else if (selectedFolder == null) {
                        ToastUtils2.show(ConfigNetworkFinishActivity.this, MainApplication.sInstance.getString(R.string.please_select_a_room_first));
                    } else {
                        // The loading dialog stays up until a presenter callback or resultHandler
                        // dismisses it.
                        showLoading();
                        // Cameras with registerId "00004" or "00005" first ask whether the device
                        // is already bound; the answer arrives in resultHandler.
                        if (camera != null && !StringValidator.isBlank(camera.getRegisterId()) &&
                                (camera.getRegisterId().equals("00004") || camera.getRegisterId().equals("00005"))) {
                            AppState.SingletonHolder.AdminLoginApi.checkDeviceBindOrNot(devTid, resultHandler);
                        } else {
                            // The camera path posts a JSON bind request with the device id,
                            // family, room, name, account uid, logo, mid and current Wi-Fi SSID,
                            // and AddCameraSubscriber reports the result to the presenter.
                            if (ctrlKey.equals("camera")) {
                                String wifiName = DeviceUtils.getWifiSsidName(ConfigNetworkFinishActivity.this);
                                String familyId = selectedFamily.getFamilyId();
                                String logo = camera.getLogo();
                                String folderId = selectedFolder.getFolderId();
                                String mid = camera.getMid();
                                DevicePresenter presenter = (DevicePresenter) addPresenter;
                                HashMap params = Logger2.hashMapOf("deviceId", devTid, "family", familyId);
                                params.put("room", folderId);
                                params.put("deviceName", deviceName);
                                params.put("accountId", MainApplication.sInstance.getAccountInfo().getUid());
                                params.put("logo", logo);
                                params.put("accountId", MainApplication.sInstance.getAccountInfo().getUid());
                                params.put("logo", logo);
                                params.put("mid", mid);
                                params.put("wifiName", wifiName);
                                // The parameters are sent as a UTF-8 JSON request body.
                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils2.toJson(params));
                                new ApiClient("https://api.example", true).getService().bindCameraDevice(body)
                                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new AddCameraSubscriber(presenter, presenter));
                            } else {
                                // An empty subDevTid updates the parent device itself; otherwise
                                // the sub-device under devTid is updated.
                                if (TextUtils.isEmpty(subDevTid)) {
                                    // 通知父设备
                                    if (branchNames != null) {
                                        // Names are copied into maps by index only while a map
                                        // exists; with 3 names and 2 maps, the third name is sent
                                        // only in "branchNames".
                                        for (int i = 0; i < branchNames.size(); i++) {
                                            if (branchMaps.size() > i) {
                                                branchMaps.get(i).put("branchName", branchNames.get(i));
                                            }
                                        }
                                    }
                                    DevicePresenter presenter = (DevicePresenter) addPresenter;
                                    HashMap params = Logger2.hashMapOf("ctrlKey", ctrlKey, "familyId", selectedFamily.getFamilyId());
                                    params.put("folderId", selectedFolder.getFolderId());
                                    params.put("deviceName", deviceName);
                                    // Branch keys are added only for devices that have a branch
                                    // list, so plain devices send just ctrlKey, familyId, folderId
                                    // and deviceName.
                                    if (branchNames != null) {
                                        params.put("branchNames", branchNames);
                                        params.put("anotherNames", branchMaps);
                                    }
                                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils2.toJson(params));
                                    new ApiClient("https://api.example", true).getService().updateDevice(devTid, body)
                                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new DeviceUpdateObserver(presenter, presenter));
                                } else {
                                    // 通知子设备
                                    if (branchNames != null) {
                                        for (int i = 0; i < branchNames.size(); i++) {
                                            if (branchMaps.size() > i) {
                                                branchMaps.get(i).put("branchName", branchNames.get(i));
                                            }
                                        }
                                    }
                                    DevicePresenter presenter = (DevicePresenter) addPresenter;
                                    HashMap params = Logger2.hashMapOf("ctrlKey", ctrlKey, "familyId", selectedFamily.getFamilyId());
                                    params.put("folderId", selectedFolder.getFolderId());
                                    params.put("deviceName", deviceName);
                                    if (branchNames != null) {
                                        params.put("branchNames", branchNames);
                                        params.put("anotherNames", branchMaps);
                                    }
                                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils2.toJson(params));
                                    // Sends the same body as the parent path, addressed by both
                                    // ids, and SubDeviceUpdateObserver reports the result.
                                    new ApiClient("https://api.example", true).getService().updateSubDevice(devTid, subDevTid, body)
                                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new SubDeviceUpdateObserver(presenter, presenter));
                                }
                            }
                        }
                    }
                }
                break;

            // Opens the name editor with filtering on, a 255-character limit, the current branch
            // names as JSON and the current name.
            case R.id.item_view_device_name:
                startActivity(new Intent(this, DeviceEditNameActivity.class)
                        .putExtra("isFilter", true)
                        .putExtra("maxLength", 255)
                        .putExtra("branchNames", JsonUtils2.toJson(branchNames))
                        .putExtra("deviceName", deviceName));
                break;
            case R.id.item_view_family_name:
                // The family dialog opens only if at least one family is owned by the account; its
                // listener is given this activity to apply the choice.
                if (families.size() < 1) {
                    ToastUtils2.show(ConfigNetworkFinishActivity.this, MainApplication.sInstance.getString(R.string.please_create_a_family_first));
                } else {
                    SelectFamilyDialog dialog = new SelectFamilyDialog(this);
                    dialog.show();
                    dialog.setTitle(MainApplication.sInstance.getString(R.string.choose_family));
                    dialog.setFamilies(families);
                    dialog.selectFamily(selectedFamily);
                    dialog.selectListener = new ConfigNetworkFamilyListener(this);
                }
                break;
            // The room dialog opens even when no rooms have loaded, and it is given the current
            // selection.
            case R.id.item_view_room_name:
                SelectRoomDialog dialog = new SelectRoomDialog(this);
                dialog.show();
                dialog.setTitle(MainApplication.sInstance.getString(R.string.room_selection));
                dialog.setRooms(folders);
                dialog.select(selectedFolder);
                dialog.listener = new ConfigNetworkRoomListener(this);
                break;
        }
    }

    /**
     * Clears the old rows first, so repeated calls from initData and onBindMapLoaded do not
     * duplicate them. A null or empty string only clears the rows and leaves branchNames as it
     * was; otherwise branchNames is replaced by the parsed list and one numbered row is inflated
     * for each name.
     */
    public final void initBranchNames(String branchNamesStr) {
        branchNameRoot.removeAllViews();//重置
        branchViews.clear();
        if (!TextUtils.isEmpty(branchNamesStr)) {
            branchNames = JsonUtils2.fromJson(branchNamesStr, new TypeToken<List<String>>() {
            });
            if (branchNames != null && !branchNames.isEmpty()) {
                branchNameRoot.setVisibility(View.VISIBLE);
                for (int i = 0; i < branchNames.size(); i++) {
                    String branchName = branchNames.get(i);
                    ViewGroup container = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_switch_name, null);
                    branchNameRoot.addView(container);
                    ItemView viewBranch = container.findViewById(R.id.item_view_device_name);
                    ((TextView) container.findViewById(R.id.tv_number)).setText("" + (i + 1));
                    viewBranch.setItemName(branchName);
                    viewBranch.setRightIconVisible(true);
                    branchViews.add(viewBranch);
                    // Tapping the branch area acts like tapping the device name row, which opens
                    // the name editor.
                    branchNameRoot.setOnClickListener(v -> mItemViewDeviceName.performClick());
                }
            }
        }
    }

    /**
     * A null response falls back to the room list of the app's current family. A non-null response
     * with no rooms returns early and keeps the earlier selection.
     */
    @Override
    public void showFolders(RoomArrayResponse response) {
        List<FamilyFolderResponse> sorted = null;
        if (response == null) {
            sorted = MainApplication.sInstance.getFamily().getFolderList();
        } else {
            sorted = response.getFamilyFolderResponses();
            if (sorted == null || sorted.size() < 1) {
                return;
            }
        }
        // The comparator subtracts folderSort values, giving ascending order; sorts 2, 0, 1 become
        // 0, 1, 2.
        Collections.sort(sorted, new Comparator<FamilyFolderResponse>() {
            @Override
            public int compare(FamilyFolderResponse o1, FamilyFolderResponse o2) {
                return o1.getFolderSort() - o2.getFolderSort();
            }
        });
        folders.clear();
        folders.addAll(sorted);
        // The lowest-sorted room becomes the default, and a room named "root" is shown with the
        // whole-house label.
        selectedFolder = folders.get(0);
        mItemViewRoomName.setItemRightNameWithColor(selectedFolder.getFolderName().equals("root") ? MainApplication.sInstance.getString(R.string.whole_house) :
                selectedFolder.getFolderName(), Color.parseColor("#000000"));
    }

    /**
     * A null response falls back to the app's current family alone, and an empty list returns
     * without changing anything.
     */
    @Override
    public void onFamilyList(FamilyArrayResponse response) {
        List<FamilyResponse> familyResponses = null;
        if (response == null) {
            familyResponses = new ArrayList<>();
            familyResponses.add(MainApplication.sInstance.getFamily());
        } else {
            familyResponses = response.getFamilyResponses();
            if (familyResponses == null || familyResponses.size() < 1) {
                return;
            }
        }
        families.clear();
        for (FamilyResponse responseFamily : familyResponses) {
            String famUid = responseFamily.getUid();
            // Only families whose uid matches the signed-in account are kept, so if none match,
            // selectedFamily keeps its old value.
            boolean isMine = Logger2.matchesUid(MainApplication.sInstance, famUid);
            if (isMine) {
                families.add(responseFamily);
            }
        }
        if (families.isEmpty()) {
            return;
        }
        selectedFamily = families.get(0);
        mItemViewFamilyName.setItemRightNameWithColor(selectedFamily.getFamilyName(), Color.parseColor("#000000"));
        if (selectedFamily != null) {
            FolderPresenter presenter = (FolderPresenter) folderPresenter;
            // Loading the first page of rooms for the chosen family leads on to showFolders.
            presenter.loadFolders(ApiParamValue.PAGE, ApiParamValue.PAGE_SIZE, selectedFamily.getFamilyId());
        }
    }

    /**
     * Created on the activity's thread, so it handles the bind-check result there. The "what"
     * value 0 carries a DeviceEventMessage whose response is a CheckDeviceBindOrNot.Response. An
     * unbound device goes on to addCamera with the chosen family, room, logo, Wi-Fi SSID, mid and
     * mSc, and the loading dialog stays up.
     */
    public Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AppState.DeviceEventMessage message = (AppState.DeviceEventMessage) msg.obj;
            switch (msg.what) {
                case 0:
                    final CheckDeviceBindOrNot.Response rsp = (CheckDeviceBindOrNot.Response) message.response;
                    boolean isBind = rsp.data.isBind;
                    if (!isBind) {
                        DevicePresenter addSubscriber = (DevicePresenter) addPresenter;
                        addSubscriber.addCamera(devTid, deviceName, selectedFamily.getFamilyId(),
                                selectedFolder.getFolderId(), camera.getLogo(), DeviceUtils.getWifiSsidName(ConfigNetworkFinishActivity.this),
                                camera.getMid(), mSc);
                    } else {
                        // A bound device stops here, and the toast tells apart binding by this
                        // account from binding by another one.
                        dismissLoading();
                        //是本人
                        if (isBind && rsp.data.isMine) {
                            ToastUtils2.show(ConfigNetworkFinishActivity.this, MainApplication.sInstance.getString(R.string.has_been_bound_by_itself));
                            //被其他人绑定
                        } else {
                            ToastUtils2.show(ConfigNetworkFinishActivity.this, MainApplication.sInstance.getString(R.string.already_bound_by_someone_else));
                        }
                    }
                    break;

                // Any other "what" value is treated as a failed check.
                default:
                    dismissLoading();
                    ToastUtils2.show(ConfigNetworkFinishActivity.this, MainApplication.sInstance.getString(R.string.please_check_whether_the_equipment_is_in_normal_condition));
                    break;
            }
        }
    };

    /**
     * List results are ignored; only map results change this screen.
     */
    @Override
    public void onBindListLoaded(ThirdPlatformResponse response) {
    }

    /**
     * Expects map.data.branchNames to be a list of maps that each hold a "branchName". It replaces
     * branchMaps with that list, rebuilds branchNames in the same order, then rebuilds the rows
     * from that JSON; with 2 maps named "A" and "B", rows 1 and 2 show "A" and "B".
     */
    @Override
    public void onBindMapLoaded(Map map) {
        JsonUtils2.toJson(map);
        if (map != null) {
            Map data = (Map) map.get("data");
            if (data != null) {
                branchMaps = (List<Map>) data.get("branchNames");
                if (branchNames == null) {
                    branchNames = new ArrayList<>();
                }
                branchNames.clear();
                for (Map branch : branchMaps) {
                    branchNames.add(branch.get("branchName").toString());
                }
            }
            initBranchNames(JsonUtils2.toJson(branchNames));
        }
    }

    /**
     * Title bar clicks have no action here.
     */
    @Override
    public void onRightClick() {
    }

    @Override
    public void onLeftClick() {
    }
}
