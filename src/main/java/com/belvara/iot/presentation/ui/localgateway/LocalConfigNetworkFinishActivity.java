/*
 * Finishes adding a device found through a local gateway. It reads the device ids, keys, name and
 * gateway address from the launching intent, and opens a socket to that gateway. It then fills the
 * name, family and room rows, plus one numbered row per branch name. Family and room start from
 * the application's current family and are replaced by a chain of loads: loadFamilies, then
 * onFamilyList, then loadFolders, then showFolders. The finish button stores the device in the
 * "localDevices" preference, sends an addSubDevResp line over the socket and closes the whole
 * add-device flow. Event-bus messages carry back an edited name (code 17) or trigger the same
 * close (code 25).
 */
package com.belvara.iot.presentation.ui.localgateway;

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
import com.belvara.iot.presentation.ui.camera.AddSecurityDeviceActivity;
import com.belvara.iot.presentation.ui.camera.CameraNetGuideActivity;
import com.belvara.iot.presentation.ui.camera.CameraNetGuideStep2Activity;
import com.belvara.iot.presentation.ui.camera.CameraNetGuideWifiActivity;
import com.belvara.iot.presentation.ui.camera.CameraSendWaveActivity;
import com.belvara.iot.presentation.ui.camera.CameraWaitingNetworkActivity;
import com.belvara.iot.presentation.ui.camera.DaHuaNetGuideActivity;
import com.belvara.iot.presentation.ui.camera.DaHuaSendWaveActivity;
import com.belvara.iot.presentation.ui.camera.dahua.manage.InitYouXianDeviceActivity;
import com.belvara.iot.presentation.ui.common.ScanCodeActivity;
import com.belvara.iot.presentation.ui.device.AddDevicesActivity;
import com.belvara.iot.presentation.ui.device.CompatibleActivity;
import com.belvara.iot.presentation.ui.device.DeviceConfigNetworkActivity;
import com.belvara.iot.presentation.ui.device.DeviceConfigWifiActivity;
import com.belvara.iot.presentation.ui.device.DeviceConfigWifiApActivity;
import com.belvara.iot.presentation.ui.device.DeviceEditNameActivity;
import com.belvara.iot.presentation.ui.device.DeviceListActivity;
import com.belvara.iot.presentation.ui.device.DeviceProductListActivity;
import com.belvara.iot.presentation.ui.device.SearchDeviceActivity;
import com.belvara.iot.presentation.ui.device.SubDeviceConfigNetworkActivity;
import com.belvara.iot.view.component.ItemView;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.dialog.SelectFamilyDialog;
import com.belvara.iot.view.dialog.SelectRoomDialog;

import app.iot.common.event.message.EventMessage2;
import app.common.json.ActivityStack;
import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.device.callback.DeviceCallbacks;
import app.device.callback.DevicePresenter;
import app.family.FamilyCallbacks;
import app.family.FamilyPresenter;
import app.room.folder.FolderContract;
import app.room.folder.FolderPresenter;
import device.list.loader.AppState;
import app.localgateway.FamilySelectListener;
import app.localgateway.LocalDeviceListToken;
import app.localgateway.RoomSelectListener;
import app.ui.helper.DcaUtils;
import app.ui.helper.SocketClient;
import app.ui.helper.StringValidator;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.java_websocket.client.WebSocketClient;

/**
 * The presenters report back through these interfaces: family list, folder list and error results.
 * SocketListener2 receives the gateway socket callbacks.
 */
public class LocalConfigNetworkFinishActivity extends AppBaseActivity implements TitleView.OnTitleClickListener,
        FolderContract.FolderListView, FamilyCallbacks.FamilyListListener, DeviceCallbacks.ErrorHandlerCallback, SocketClient.SocketListener2 {
    public static final String TAG = LocalConfigNetworkFinishActivity.class.getSimpleName();

    @BindView(R.id.view_title)
    public TitleView mViewTitle;

    @BindView(R.id.item_view_device_name)
    public ItemView mItemViewDeviceName;

    @BindView(R.id.item_view_family_name)
    public ItemView mItemViewFamilyName;

    @BindView(R.id.item_view_room_name)
    public ItemView mItemViewRoomName;

    @BindView(R.id.branchNameRoot)
    public ViewGroup branchNameRoot;

    /**
     * Both are overwritten from intent extras in initData. Their concatenation, subDevTid then
     * devTid, is the key used to replace an already stored local device.
     */
    public String devTid = "";
    public String subDevTid = "";
    public String logo;
    /**
     * Used twice: as the URI of the gateway socket and as a field of the stored LocalDeviceBean.
     */
    public String gatewayIp;

    /**
     * Stays null if building the URI throws in initData. The send in the finish handler sits in a
     * try, so a null client only prints a stack trace.
     */
    public SocketClient webSocketClient;
    public String mid;
    /**
     * The finish button does nothing at all unless both devTid and ctrlKey are non-empty.
     */
    public String ctrlKey = "";
    /**
     * Read from the "mSc" extra and passed only to addCamera in the handler.
     */
    public String secretCode= "";
    /**
     * Comes from the "camera" extra and may be null. When its register id is one of the four
     * values listed in the error callbacks, those callbacks finish without syncing.
     */
    public EnableCameraResponse cameraInfo = null;

    public FamilyCallbacks familyPresenter = null;
    public FolderContract roomPresenter = null;
    public DeviceCallbacks addDevicePresenter = null;
    public String deviceName = "";
    /**
     * Each load clears this list and refills it, then selects index 0. Before the first load it
     * holds only the application's current family.
     */
    public ArrayList<FamilyResponse> familyList = new ArrayList<FamilyResponse>();
    public FamilyResponse selectedFamily = null;
    public ArrayList<FamilyFolderResponse> folderList = new ArrayList<FamilyFolderResponse>();
    public FamilyFolderResponse selectedFolder = null;

    /**
     * Stays null unless the intent carries a non-empty "branchNames" JSON array. Otherwise its
     * entries line up by index with branchItemViews.
     */
    public List<String> branchNames = null;
    public List<ItemView> branchItemViews = new ArrayList<>();

    /**
     * The handler is built here and never stored. For what 0, msg.obj must be a
     * AppState.DeviceEventMessage holding a CheckDeviceBindOrNot response. Any other what
     * only shows the check-equipment toast.
     */
    public LocalConfigNetworkFinishActivity() {
        new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The cast runs before the what check. So for every message, obj must be null or a
                // DeviceEventMessage, or a ClassCastException is thrown.
                AppState.DeviceEventMessage payload = (AppState.DeviceEventMessage) msg.obj;
                if (msg.what == 0) {
                    //建筑在添加绑定之前，先将检测该设备是否已经被绑定
                    CheckDeviceBindOrNot.Response response = (CheckDeviceBindOrNot.Response) payload.response;
                    //检测成功
                    CheckDeviceBindOrNot.ResponseData responseData = response.data;
                    // An unbound device is added as a camera using the selected family and folder
                    // ids and the camera's logo and mid. It also passes the current Wi-Fi SSID and
                    // secretCode, so selectedFamily, selectedFolder and cameraInfo must be
                    // non-null here.
                    if (!responseData.isBind) {
                        ((DevicePresenter) addDevicePresenter).addCamera(devTid, deviceName,
                                selectedFamily.getFamilyId(), selectedFolder.getFolderId(), cameraInfo.getLogo(),
                                DeviceUtils.getWifiSsidName(LocalConfigNetworkFinishActivity.this), cameraInfo.getMid(),secretCode);

                    } else if (responseData.isBind && responseData.isMine) {
                        // Bound and isMine gives the "bound by yourself" toast. Bound to another
                        // account falls through to the else branch.
                        ToastUtils2.show(LocalConfigNetworkFinishActivity.this, MainApplication.sInstance.getString(R.string.has_been_bound_by_itself));
                    } else {
                        ToastUtils2.show(LocalConfigNetworkFinishActivity.this, MainApplication.sInstance.getString(R.string.already_bound_by_someone_else));
                    }
                } else {
                    ToastUtils2.show(LocalConfigNetworkFinishActivity.this, MainApplication.sInstance.getString(R.string.please_check_whether_the_equipment_is_in_normal_condition));
                }

            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_config_network_finish;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void handleMessage2(EventMessage2 message) {
        // Only codes 25 and 17 are handled; any other code is ignored.
        switch (message.code){
            // 此处刷新设备列表
            case 25:
                finishAddDevice();
                break;
            //刷新mItemViewDeviceName
            case 17:
                // The payload map uses the keys "name" and "branchNames", the same names this
                // screen sends to DeviceEditNameActivity.
                Map payload = (Map) message.data;
                deviceName = (String) payload.get("name");
                // The rows are rewritten in place by index. The returned list must not hold more
                // entries than branchItemViews, or get(i) throws. For example, with three rows,
                // only three returned names can be applied.
                if (branchNames != null) {
                    branchNames.clear();
                    List<String> bNames = (List<String>) payload.get("branchNames");
                    if (bNames != null) {
                        for (int i = 0; i < bNames.size(); i++) {
                            branchItemViews.get(i).setItemName(bNames.get(i));
                            branchNames.add(bNames.get(i));
                        }
                    }
                }
                mItemViewDeviceName.setItemRightNameWithColor(deviceName, Color.parseColor("#000000"));
                break;
        }
    }

    /**
     * Reached from the finish button, from event code 25 and from both error callbacks. It
     * finishes every listed activity of the add-device and camera setup flows, so the user returns
     * past all of them.
     */
    public final void finishAddDevice() {
        ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.device_added_successfully));
        // Event code 18 with "refreshDevice" asks listeners on the event bus to reload their
        // device lists.
        d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(18, "refreshDevice"));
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
        ActivityStack.getInstance().finishActivity(DaHuaSendWaveActivity.class);
        ActivityStack.getInstance().finishActivity(InitYouXianDeviceActivity.class);
        // Pairs with the showLoading that the error callbacks start before a skill sync.
        hideLoading();
        finish();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        devTid = intent.getStringExtra("devTid");
        subDevTid = intent.getStringExtra("subDevTid");
        deviceName = intent.getStringExtra("deviceName");
        logo = intent.getStringExtra("logo");
        gatewayIp = intent.getStringExtra("gatewayIp");
        try {
            // Any failure here is printed and skipped, for example a null or badly formed
            // gatewayIp. The rest of initData still runs.
            webSocketClient = new SocketClient(new URI(gatewayIp));
            webSocketClient.listener = this;
            webSocketClient.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mid = intent.getStringExtra("mid");
        String extra = intent.getStringExtra("branchNames");
        ctrlKey = intent.getStringExtra("ctrlKey");
        secretCode = intent.getStringExtra("mSc");
        // Each branch name gets its own inflated row, added to branchNameRoot in list order and
        // recorded in branchItemViews.
        if (!TextUtils.isEmpty(extra)) {
            branchNames = JsonUtils2.fromJson(extra, new TypeToken<List<String>>() {
            });
            if (branchNames != null && !branchNames.isEmpty()) {
                branchNameRoot.setVisibility(View.VISIBLE);
                for (int i = 0; i < branchNames.size(); i++) {
                    String branchName = branchNames.get(i);
                    ViewGroup root = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_switch_name, null);
                    branchNameRoot.addView(root);
                    ItemView itemView = (ItemView) root.findViewById(R.id.item_view_device_name);
                    itemView.setItemName(branchName);
                    itemView.setRightIconVisible(true);
                    TextView viewById = (TextView) root.findViewById(R.id.tv_number);
                    // The label is 1-based: the third branch, i = 2, shows "3".
                    viewById.setText(""+(i + 1));
                    branchItemViews.add(itemView);
                    // The same kind of listener is set again on each pass, so the last one stays.
                    // Tapping anywhere in the container forwards to the device name row, which
                    // opens the name editor.
                    branchNameRoot.setOnClickListener(v -> mItemViewDeviceName.performClick());
                }
            }
        }
        cameraInfo = (EnableCameraResponse) intent.getSerializableExtra("camera");
        // Shows the intent's name in black. initView writes a grey placeholder into this same row.
        mItemViewDeviceName.setItemRightNameWithColor(deviceName, Color.parseColor("#000000"));
        // Seeding from the application's family gives selectedFamily and selectedFolder values
        // before the presenter loads return. get(0) on folderList needs that family to have at
        // least one folder.
        familyList.add(MainApplication.sInstance.getFamily());
        selectedFamily = familyList.get(0);
        mItemViewFamilyName.setItemRightNameWithColor(selectedFamily.getFamilyName(), Color.parseColor("#000000"));
        folderList.addAll(MainApplication.sInstance.getFamily().getFolderList());
        selectedFolder = folderList.get(0);
        // A folder named "root" is shown with the whole-house string instead of its raw name.
        mItemViewRoomName.setItemRightNameWithColor(selectedFolder.getFolderName().equals("root")?MainApplication.sInstance.getString(R.string.whole_house):selectedFolder.getFolderName(), Color.parseColor("#000000"));
        familyPresenter = new FamilyPresenter(this, this);
        roomPresenter = new FolderPresenter(this, this);
        addDevicePresenter = new DevicePresenter(this, this);
        ((FamilyPresenter) familyPresenter).loadFamilies();
    }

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
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {

    }

    @OnClick({R.id.item_view_device_name, R.id.item_view_family_name, R.id.item_view_room_name, R.id.btn_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                // The name, family and room checks run only after this guard, so a missing id or
                // key gives no toast at all.
                if (!TextUtils.isEmpty(devTid) && !TextUtils.isEmpty(ctrlKey)) {
                    if (TextUtils.isEmpty(deviceName)) {
                        ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_input_device_name));
                        return;
                    }
                    if (selectedFamily == null) {
                        ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_select_family_first));
                        return;
                    }
                    if (selectedFolder == null) {
                        ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_select_a_room_first));
                        return;
                    }

                    List<LocalDeviceBean> ldList = new ArrayList<>();
                    // The preference holds a JSON list of LocalDeviceBean and defaults to an empty
                    // string, which leaves ldList empty.
                    Object ld = DeviceUtils.getPreference(this, "localDevices", "");
                    if (!TextUtils.isEmpty(ld.toString())) {
                        ldList = JsonUtils2.fromJson(ld.toString(), new LocalDeviceListToken(this));
                    }
                    LocalDeviceBean deviceBean = new LocalDeviceBean();
                    deviceBean.setDeviceName(deviceName);
                    deviceBean.setFolderId(selectedFolder.getFolderId());
                    deviceBean.setMid(mid);
                    deviceBean.setLogo(logo);
                    deviceBean.setGatewayIp(gatewayIp);
                    deviceBean.setFamilyId(selectedFamily.getFamilyId());
                    deviceBean.setDevTid(devTid);
                    deviceBean.setSubDevTid(subDevTid);
                    deviceBean.setCtrlKey(ctrlKey);
                    // Removes at most one earlier entry with the same subDevTid plus devTid. For
                    // example, sub "A" and dev "B" form the key "AB". The break right after the
                    // remove keeps the for-each from continuing over a list it has changed.
                    for (LocalDeviceBean bean : ldList) {
                        if ((bean.getSubDevTid() + bean.getDevTid()).equals(subDevTid + devTid)) {
                            ldList.remove(bean);
                            break;
                        }
                    }
                    // The new or replacing entry always goes at the end of the list.
                    ldList.add(deviceBean);
                    Map<String,Object> respMap = new HashMap<>();
                    // The reply echoes the message id held in MainApplication.sMsgId. The trailing
                    // newline ends the line sent to the gateway.
                    respMap.put("msgId", MainApplication.sMsgId);
                    respMap.put("action", "addSubDevResp");
                    respMap.put("code", 200);
                    respMap.put("desc", "success");
                    String respStr = JsonUtils2.toJson(respMap) + "\n";
                    try {
                        webSocketClient.send(respStr);
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The list is saved whether or not the send succeeded, then the flow closes.
                    DeviceUtils.putPreference(this, "localDevices", JsonUtils2.toJson(ldList));
                    finishAddDevice();
                }
                break;
            case R.id.item_view_device_name:
                // The editor gets the current name, the branch names as JSON and a 255-character
                // limit. Edits come back through event code 17 in handleMessage2.
                startActivity(new Intent(this, DeviceEditNameActivity.class)
                        .putExtra("isFilter",true)
                        .putExtra("maxLength",255)
                        .putExtra("branchNames", JsonUtils2.toJson(branchNames))
                        .putExtra("deviceName", deviceName));
                break;

            case R.id.item_view_family_name:
                // With an empty list there is nothing to choose, so a toast asks the user to
                // create a family first.
                if (familyList.size() < 1) {
                    ToastUtils2.show(this,MainApplication.sInstance.getString(R.string.please_create_a_family_first));
                    return;
                }
                SelectFamilyDialog familyDialog = new SelectFamilyDialog(this);
                familyDialog.show();
                familyDialog.setTitleName(MainApplication.sInstance.getString(R.string.choose_family));
                familyDialog.setFamilies(familyList);
                familyDialog.selectFamily(selectedFamily);
                familyDialog.selectListener = new FamilySelectListener(this);
                break;

            case R.id.item_view_room_name:

                SelectRoomDialog roomDialog = new SelectRoomDialog(this);
                roomDialog.show();
                roomDialog.setTitleName(MainApplication.sInstance.getString(R.string.room_selection));
                roomDialog.setRooms(folderList);
                roomDialog.select(selectedFolder);
                roomDialog.listener = new RoomSelectListener(this);
                break;
        }
    }

    @Override
    public void onFamilyList(FamilyArrayResponse response) {
        // A null or empty response keeps the current family and room unchanged.
        if (response == null) {
            return;
        }
        List<FamilyResponse> responses = response.getFamilyResponses();
        if (responses == null || responses.size() < 1) {
            return;
        }
        //默认选中第一项
        familyList.clear();
        familyList.addAll(responses);
        selectedFamily = familyList.get(0);
        mItemViewFamilyName.setItemRightNameWithColor(selectedFamily.getFamilyName(), Color.parseColor("#000000"));
        // Loads the first page of folders for the newly selected family; the result arrives in
        // showFolders.
        if (selectedFamily != null)
            ((FolderPresenter) roomPresenter).loadFolders(ApiParamValue.PAGE, ApiParamValue.PAGE_SIZE, selectedFamily.getFamilyId());
    }

    @Override
    public void showFolders(RoomArrayResponse response) {
        List<FamilyFolderResponse> responses = response.getFamilyFolderResponses();
        if (responses == null || responses.size() < 1) {
            return;
        }
        // Sorts ascending by folderSort: sort values 3, 1, 2 become 1, 2, 3. The folder with the
        // lowest sort value becomes the default room.
        Collections.sort(responses, new Comparator<FamilyFolderResponse>() {
            @Override
            public int compare(FamilyFolderResponse o1, FamilyFolderResponse o2) {
                return o1.getFolderSort() - o2.getFolderSort();
            }
        });

        folderList.clear();
        folderList.addAll(responses);
        selectedFolder = folderList.get(0);
        mItemViewRoomName.setItemRightNameWithColor(selectedFolder.getFolderName().equals("root")?MainApplication.sInstance.getString(R.string.whole_house):selectedFolder.getFolderName(), Color.parseColor("#000000"));
    }

    @Override
    public void onErrorRetried(ErrorResponse error) {
        // For cameras whose register id is one of the four listed values, it finishes at once.
        // Otherwise, if a "sound_productId" preference is set, it shows loading and starts a skill
        // sync. It finishes in every case; onErrorHandled does the same.
        if (cameraInfo != null) {
            String brand = cameraInfo.getRegisterId();
            if (!StringValidator.isBlank(brand) && (brand.equals("00001") || brand.equals("00003") || brand.equals("00004") || brand.equals("00005"))){
                finishAddDevice();
                return;
            }
        }

        String productId = (String) DeviceUtils.getPreference(this, "sound_productId","");
        if (!StringValidator.isBlank(productId)) {
            showLoading(MainApplication.sInstance.getString(R.string.data_synchronization_));
            DcaUtils.syncSmartHomeSkill(productId);
        }
        finishAddDevice();
    }

    @Override
    public void onErrorHandled(ErrorResponse error) {
        if (cameraInfo != null) {
            String brand = cameraInfo.getRegisterId();
            if (!StringValidator.isBlank(brand) && (brand.equals("00001") || brand.equals("00003") || brand.equals("00004") || brand.equals("00005"))){
                finishAddDevice();
                return;
            }
        }
        String productId = (String) DeviceUtils.getPreference(this, "sound_productId", "");
        // Same branch as in onErrorRetried: a stored product id triggers the sync before
        // finishAddDevice hides the loading view.
        if (!StringValidator.isBlank(productId)) {
            showLoading(MainApplication.sInstance.getString(R.string.data_synchronization_));
            DcaUtils.syncSmartHomeSkill(productId);
        }
        finishAddDevice();
    }

    /**
     * All three socket callbacks are empty, so the socket is used only to send the addSubDevResp
     * line.
     */
    @Override
    public void onOpen2(WebSocketClient webSocketClient) {

    }

    @Override
    public void onMessage3(WebSocketClient webSocketClient, String msg) {

    }

    @Override
    public void onError2(WebSocketClient webSocketClient) {

    }

    @Override
    public void onDestroy() {
        // The client exists only if initData built it, so the null check covers a failed URI.
        if (webSocketClient != null) {
            webSocketClient.close();
        }
        super.onDestroy();
    }
}
