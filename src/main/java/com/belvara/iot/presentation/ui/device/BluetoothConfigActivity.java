/*
 * Drives pairing of one Bluetooth mesh device, from a scanned advertisement to a registered
 * device. initView takes the device UUID from the scan record, picks the next unicast address and
 * starts provisioning. Meanwhile a one-second tick fills a ring toward 120 and opens the failure
 * screen on timeout. Mesh results arrive through handleMessage2: a provisioned device is stored
 * and binding started, a bound device gets its time publication and is sent to the cloud, and
 * failure codes end on the failure screen. showMap then records the device (locally when the map
 * is null), opens the finish screen and closes the earlier add-device screens.
 */
package com.belvara.iot.presentation.ui.device;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import butterknife.BindView;

import com.gcssloop.encrypt.base.TextUtils;
import com.google.gson.Gson;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.bean.LocalDeviceBean;
import com.belvara.iot.bean.ProductsBean;
import com.belvara.iot.bean.mesh.NodeInfo;
import com.belvara.iot.bean.mesh.PrivateDevice;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.widget.roundprogress.RateTextPercentageRing;
import com.telink.ble.mesh.core.MeshUtils;
import com.telink.ble.mesh.core.access.BindingBearer;
import com.telink.ble.mesh.core.message.MeshSigModel;
import com.telink.ble.mesh.core.message.config.ModelPublicationSetMessage;
import com.telink.ble.mesh.entity.AdvertisingDevice;
import com.telink.ble.mesh.entity.BindingDevice;
import com.telink.ble.mesh.entity.CompositionData;
import com.telink.ble.mesh.entity.ModelPublication;
import com.telink.ble.mesh.entity.ProvisioningDevice;
import com.telink.ble.mesh.foundation.MeshService;
import com.telink.ble.mesh.foundation.parameter.BindingParameters;
import com.telink.ble.mesh.foundation.parameter.ProvisioningParameters;
import com.telink.ble.mesh.util.Arrays;
import com.telink.ble.mesh.util.MeshLogger;

import app.api.ApiClient;
import app.ui.helper.LocalDeviceListType;
import app.ui.helper.MeshManager;
import app.device.callback.DeviceCreateObserver;
import app.device.callback.DeviceSettingsPresenter;
import app.device.listener.DeviceMapListener;
import app.iot.common.event.message.EventMessage2;
import app.common.json.ActivityStack;
import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class BluetoothConfigActivity extends BaseMvpActivity<DeviceSettingsPresenter> implements TitleView.OnTitleClickListener, DeviceMapListener {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;

    @BindView(R.id.roundProgressBar)
    public RateTextPercentageRing mRateTextPercentageRing;

    /**
     * Created in the code-63 branch and updated in the code-65 branch, so the code-65 branch
     * assumes the code-63 branch has already run in this activity.
     */
    public NodeInfo nodeInfo;

    public ProductsBean products;

    /**
     * Hex string of the bound device's UUID, set in the code-65 branch; showMap reuses it as the
     * device id and takes its module and cache-key substrings from it.
     */
    public String bluetoothId;

    public String modulePid;

    public String mac;

    /**
     * Tick count shown on the ring; it starts at 1 and the timeout fires once it reaches 120.
     */
    public int progress = 1;

    {
        // handler instance that is never used
        new Handler();
    }

    /**
     * Each tick shows the current count, increments it and schedules itself again one second
     * later. Tick n shows n, and the tick that shows 119 raises the count to 120, so the failure
     * screen opens about 119 seconds after initView unless message 0 is removed first.
     */
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mRateTextPercentageRing.setProgress(progress);
            if (++progress >= 120) {
                BluetoothFailActivity.start(BluetoothConfigActivity.this);
                finish();
            } else {
                progressHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_bluetooth_config;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, getString(R.string.add_device), true, false);
        mViewTitle.setOnTitleClick(this);
        presenter = new DeviceSettingsPresenter();
        presenter.view = this;
        products = (ProductsBean) getIntent().getSerializableExtra("products");
        mac = getIntent().getStringExtra("mac");
        mRateTextPercentageRing.getCircularProgressBar().setCircleWidth(15);
        mRateTextPercentageRing.setMax(120);
        // The tick starts before any early return below, so a failed UUID or address lookup still
        // ends on the failure screen after the timeout.
        progressHandler.sendEmptyMessageDelayed(0, 1000);
        AdvertisingDevice advertisingDevice = getIntent().getParcelableExtra("advertisingDevice");
        MeshManager.getInstance();
        // The first 16 bytes of the mesh service data in the scan record form the device UUID;
        // with no service data a toast is shown and provisioning never starts.
        byte[] serviceData = MeshUtils.getMeshServiceData(advertisingDevice.scanRecord, true);
        byte[] deviceUUID = new byte[16];
        if (serviceData == null) {
            ToastUtils2.show(MainApplication.sInstance, MainApplication.sInstance.getString(R.string.search_failure));
            return;
        }
        System.arraycopy(serviceData, 0, deviceUUID, 0, 16);
        // provisionIndex is the next free unicast address in the stored mesh info; a value of -1
        // stops here without provisioning.
        int unicast = MeshManager.getInstance().meshInfo.provisionIndex;

        if (unicast == -1) return;

        ProvisioningDevice remoteProvisioningDevice = new ProvisioningDevice(advertisingDevice.device, deviceUUID, unicast);
        // A static OOB value stored for this UUID is used as the auth value; otherwise the
        // preference decides whether to fall back to no-OOB automatically, and it defaults to
        // true.
        byte[] staticOOBData = MeshManager.getInstance().meshInfo.getOOBByDeviceUUID(deviceUUID);
        if (staticOOBData == null) {
            SharedPreferences sp = getSharedPreferences("creotechco_shared", Context.MODE_PRIVATE);
            boolean noAuth = sp.getBoolean("com.creotechco.bluetooth.light.KEY_NO_OOB", true);
            remoteProvisioningDevice.setAutoUseNoOOB(noAuth);
        } else {
            remoteProvisioningDevice.setAuthValue(staticOOBData);
        }
        ProvisioningParameters provisioningParameters = new ProvisioningParameters(remoteProvisioningDevice);
        // startProvisioning returning false means the service did not accept the request, which is
        // logged as busy; an accepted request's outcome is handled by the event codes in
        // handleMessage2.
        boolean provisionBusy = !MeshService.getInstance().startProvisioning(provisioningParameters);

        if (!provisionBusy) {
            NodeInfo node = new NodeInfo();
            node.meshAddress = unicast;
            node.deviceUUID = deviceUUID;
            node.macAddress = advertisingDevice.device.getAddress();
            node.state = 0;
        } else {
            MeshLogger.d("provisioning busy");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void handleMessage2(EventMessage2 message) {
        // Dispatches mesh events by code: 63 carries a ProvisioningDevice, 65 carries a
        // BindingDevice, and 66 or 67 lead to the failure screen.
        switch (message.code) {
            case 63:
                ProvisioningDevice remote = (ProvisioningDevice) message.data;
                nodeInfo = new NodeInfo();
                // The address is read before provisionIndex is advanced below, so the node keeps
                // the address it was provisioned with. With index 5 and a 3-element device, the
                // node gets 5 and the next device gets 8.
                nodeInfo.meshAddress = MeshManager.getInstance().meshInfo.provisionIndex;
                nodeInfo.deviceUUID = remote.getDeviceUUID();
                nodeInfo.macAddress = mac;
                nodeInfo.state = 1;
                byte eleCnt = remote.getDeviceCapability().eleNum;
                nodeInfo.elementCnt = eleCnt;
                nodeInfo.deviceKey = remote.getDeviceKey();
                // 保存node信息
                MeshManager.getInstance().meshInfo.insertDevice(nodeInfo);
                // 更新provision地址
                // 从unicast加上设备element数量
                MeshManager.getInstance().meshInfo.provisionIndex += eleCnt;
                // 持久化存储mesh信息
                MeshManager.getInstance().meshInfo.saveOrUpdate(this);
                boolean isSig;
                SharedPreferences sp = getSharedPreferences("creotechco_shared", Context.MODE_PRIVATE);
                boolean privateMode = sp.getBoolean("com.creotechco.bluetooth.light.KEY_PRIVATE_MODE", false);
                // In private mode, a UUID matched by PrivateDevice.filter supplies its composition
                // data locally and binding is marked default-bound. Any other device is bound
                // without that flag, and its composition data comes from the binding result in the
                // code-65 branch.
                if (privateMode && remote.getDeviceUUID() != null) {
                    PrivateDevice privateDevice = PrivateDevice.filter(remote.getDeviceUUID());
                    if (privateDevice != null) {
                        MeshLogger.d("private device");
                        byte[] cpsData = privateDevice.getCpsData();
                        nodeInfo.compositionData = CompositionData.from(cpsData);
                        isSig = true;
                    } else {
                        MeshLogger.d("private device null");
                        isSig = false;
                    }
                } else {
                    isSig = false;
                }
                int appKeyIndex = MeshManager.getInstance().meshInfo.getDefaultAppKeyIndex();
                BindingDevice remoteBindingDevice = new BindingDevice(nodeInfo.meshAddress, nodeInfo.deviceUUID, appKeyIndex);
                remoteBindingDevice.setDefaultBound(isSig);
                // Binding runs over the GATT connection only and uses the mesh's default app key
                // index.
                remoteBindingDevice.setBearer(BindingBearer.GattOnly);
                BindingParameters bindingParameters = new BindingParameters(remoteBindingDevice);
                MeshService.getInstance().startBinding(bindingParameters);
                break;
            case 66:
            case 67:
                BluetoothFailActivity.start(this);
                finish();
                break;

            case 65:
                BindingDevice bindingDevice = (BindingDevice) message.data;
                // State 2 marks a bound node, following state 1 from provisioning; the mesh
                // address is taken from the binding result.
                nodeInfo.state = 2;
                nodeInfo.meshAddress = bindingDevice.getMeshAddress();
                if (!bindingDevice.isDefaultBound()) {
                    nodeInfo.compositionData = bindingDevice.getCompositionData();
                }
                bluetoothId = "" + Arrays.bytesToHexString(bindingDevice.getDeviceUUID());
                // debug text that is built but never used
                new StringBuilder("is uuid exits? ").append(MeshManager.getInstance().meshInfo.getDeviceByMeshAddress(nodeInfo.meshAddress)).toString();
                MeshManager.getInstance().meshInfo.saveOrUpdate(this);
                // sig 设备发送 时间publish信息
                int publishEleAdr = nodeInfo.getTargetEleAdr(MeshSigModel.SIG_MD_TIME_S.modelId);
                if (publishEleAdr != -1) {
                    // configure time publication
                    ModelPublication publication = ModelPublication.createDefault(
                            publishEleAdr,
                            0xFFFF,
                            MeshManager.getInstance().meshInfo.getDefaultAppKeyIndex(),
                            30 * 1000,
                            MeshSigModel.SIG_MD_TIME_S.modelId,
                            true
                    );
                    ModelPublicationSetMessage publicationSetMessage = new ModelPublicationSetMessage(
                            nodeInfo.meshAddress,
                            publication
                    );
                    MeshManager.getInstance().enqueueMessage(publicationSetMessage);
                }

                // modulePid is the two characters at index 4 and 5 of the hex string; a string
                // shorter than 6 characters makes substring throw.
                modulePid = bluetoothId.substring(4, 6);
                // register the bound device with the cloud
                HashMap<String, Object> params = new HashMap<>();
                params.put("mid", products.getMid());
                params.put("folderId", MainApplication.sInstance.getFamily().getFolderList().get(0).getFolderId());
                params.put("familyId", MainApplication.sInstance.getFamily().getFamilyId());
                params.put("bluetoothId", bluetoothId);
                params.put("pid", "PRODUCT_PID");
                params.put("modulePid", modulePid);
                params.put("mac", mac);
                params.put("bluetoothJson", null);
                String json = JsonUtils2.toJson(params);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                // The request runs on an IO thread, and its result is delivered on the main thread
                // to DeviceCreateObserver.
                new ApiClient("https://api.example", true).getService().bindTelinkDevice(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DeviceCreateObserver(presenter, 400, bluetoothId));

                // Mesh data is synced and publication configured as soon as the request is sent,
                // without waiting for the cloud reply.
                MeshManager.getInstance().syncMeshData(null);
                MeshManager.getInstance().configurePublication(nodeInfo);
                break;

        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void showMap(Map<String, Object> map) {
        // A product without a ctrlKey gets a random UUID with its dashes removed, 32 hex
        // characters. The key is stored back on the product, so the offline record below uses the
        // same key.
        String ctrlKey = products.getCtrlKey();
        if (TextUtils.isEmpty(ctrlKey)) {
            ctrlKey = UUID.randomUUID().toString().replaceAll("-", "");
            products.setCtrlKey(ctrlKey);
        }
        String devTid = bluetoothId;
        // A non-null map is read as a reply whose data entry supplies the ctrlKey and devTid
        // passed on; null takes the offline path and keeps bluetoothId as devTid.
        if (map != null) {
            Map<Object, Object> data = (Map<Object, Object>) map.get("data");
            ctrlKey = data.get("ctrlKey").toString();
            devTid = data.get("devTid").toString();
        } else {
            // 离线状态
            String mac = this.mac;
            List<LocalDeviceBean> offlineDevice = new ArrayList<>();
            String productName = DeviceUtils.getPreference(MainApplication.sInstance, "offline_bluetooth_device", "").toString();
            LocalDeviceBean localDeviceBean = new LocalDeviceBean();

            // The preference holds a JSON list of offline devices; an entry with the same devTid
            // is dropped, so pairing again replaces it instead of adding a duplicate.
            if (!TextUtils.isEmpty(productName)) {
                offlineDevice = JsonUtils2.fromJson(productName, new LocalDeviceListType());
                for (int i = 0; i < offlineDevice.size(); i++) {
                    if (offlineDevice.get(i).getDevTid().equals(bluetoothId)) {
                        offlineDevice.remove(i);
                        break;
                    }
                }
            }
            String deviceName = products.getName();
            // An empty product name falls back to the zh_CN display name.
            deviceName = TextUtils.isEmpty(deviceName) ? products.getDisplayName().getZh_CN() : deviceName;
            localDeviceBean.setBluetoothId(bluetoothId);
            // Here the module pid is "000" plus the single character at index 2 of the hex string,
            // so "12ab34..." gives "000a".
            localDeviceBean.setModulePid("000" + bluetoothId.substring(2, 3));
            localDeviceBean.setDeviceName(deviceName);
            localDeviceBean.setFolderId(MainApplication.sInstance.getFamily().getFolderList().get(0).getFolderId());
            String midPro = DeviceUtils.getPreference(MainApplication.sInstance, "mid_pro_cache", "{}").toString();
            Map<String, Object> midOfDevice = new Gson().fromJson(midPro, Map.class);
            String mid = products.getMid();
            // The cached map is keyed by characters 6 to 13 of the hex string and overrides the
            // product mid when it holds that key; an empty cache (the default "{}") or a missing
            // key keeps products.getMid().
            if (!midOfDevice.isEmpty()) {
                String uuid = bluetoothId.substring(6, 14);
                String cachedMid = midOfDevice.get(uuid) == null ? mid : midOfDevice.get(uuid)
                        .toString();
                mid = cachedMid;
            }
            localDeviceBean.setMid(mid);
            localDeviceBean.setLogo(products.getLogo());
            localDeviceBean.setDevType("bluetooth");
            localDeviceBean.setFamilyId(MainApplication.sInstance.getFamily().getFamilyId());
            localDeviceBean.setDevTid(bluetoothId);
            localDeviceBean.setCtrlKey(products.getCtrlKey());
            localDeviceBean.setMac(mac);
            Collections.reverse(offlineDevice);
            offlineDevice.add(localDeviceBean);
            // The list is reversed, the new entry appended and the list reversed back, so it ends
            // up first and the others keep their order: [A, B] plus C gives [C, A, B].
            Collections.reverse(offlineDevice);
            DeviceUtils.putPreference(MainApplication.sInstance, "offline_bluetooth_device", JsonUtils2.toJson(offlineDevice));
        }
        startActivity(new Intent(this, ConfigNetworkFinishActivity.class).putExtra("deviceName", products
                .getName())
                .putExtra("ctrlKey", ctrlKey)
                .putExtra("isBluetooth", true)
                .putExtra("devTid", devTid));
        // Removing message 0 stops the tick, so the timeout can no longer open the failure screen
        // over the finish screen.
        progressHandler.removeMessages(0);
        final EventMessage2 event = new EventMessage2(78, bluetoothId);
        event.data = bluetoothId;
        d.i.a.a.d.m.q.AppUtils.postEvent(event);
        progressHandler.removeMessages(0);
        // Closes the add-device screens held in ActivityStack, this one included, before
        // finishing.
        ActivityStack.getInstance().finishActivity(DeviceProductListActivity.class);
        ActivityStack.getInstance().finishActivity(DeviceListActivity.class);
        ActivityStack.getInstance().finishActivity(AddDevicesActivity.class);
        ActivityStack.getInstance().finishActivity(BluetoothConfigActivity.class);
        ActivityStack.getInstance().finishActivity(BluetoothListActivity.class);
        ActivityStack.getInstance().finishActivity(BluetoothSearchActivity.class);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dropping any pending message 0 keeps the tick from firing after the activity is gone.
        progressHandler.removeMessages(0);
    }
}
