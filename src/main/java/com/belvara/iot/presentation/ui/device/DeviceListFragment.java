/*
 * Shows the signed-in user's devices as a two-column grid that always ends with an "add" tile, and
 * keeps a local mesh network in step with server data. Loading starts in initData/onResume, goes
 * through reloadDevices/refreshDevices to presenter calls, and the presenter reports back through
 * the show* callbacks, where renderDevices merges devices cached in preferences with the server's
 * folder lists. renderDevices also fetches the H5 page list, and showH5Page stores a mid → zip URL
 * → public key → index URL chain in preferences before running this fragment as a Runnable on the
 * application's shared executor to download missing page bundles. deviceList, h5Devices and
 * downloadingUrls are shared by the UI callbacks, the click handler and that background run.
 * WebSocket login and logout messages flip online flags in place, and showMapInfo imports a remote
 * mesh JSON into the local mesh network.
 */
package com.belvara.iot.presentation.ui.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gcssloop.encrypt.base.TextUtils;
import com.google.gson.reflect.TypeToken;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.ApiParamValue;
import com.belvara.iot.bean.BaseMsg;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.FamilyArrayResponse;
import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.bean.FamilyResponse;
import com.belvara.iot.bean.H5PageBean;
import com.belvara.iot.bean.H5PageResp;
import com.belvara.iot.bean.LocalDeviceBean;
import com.belvara.iot.bean.RoomArrayResponse;
import com.belvara.iot.bean.mesh.MeshInfo;
import com.belvara.iot.bean.mesh.NodeInfo;
import com.belvara.iot.bean.mesh.group.BluetoothGroupBean;
import com.belvara.iot.bean.mesh.json.MeshStorageService;
import com.belvara.iot.presentation.ui.device.binder.DeviceListAdapter;
import com.belvara.iot.presentation.ui.home.DeviceFragment;
import com.belvara.iot.presentation.ui.sound.SoundActivity;
import com.liulishuo.filedownloader.FileDownloader;
import com.telink.ble.mesh.core.message.generic.OnOffGetMessage;
import com.telink.ble.mesh.foundation.MeshService;
import com.telink.ble.mesh.foundation.parameter.AutoConnectParameters;
import com.telink.ble.mesh.util.Arrays;
import com.zhangke.websocket.WebSocketHandler;

import app.home.adapter.DeviceListAdapter2;
import app.device.management.DeviceListAdapterListener;
import shared.platform.app.module.presenter.room.DeviceListObserver;
import app.device.callback.H5PageCallback;
import app.device.callback.LoginExpiryCallback;
import app.device.callback.MapExpiryCallback;
import app.device.callback.RoomListCallback;
import app.device.callback.RoomPresenter;
import app.device.listener.HomeListener;
import app.ui.base.BaseMvpFragment;
import app.ui.base.ViewRef;
import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.ui.helper.DeviceUrlUtils;
import app.ui.helper.DownloadAndInjectTask;
import app.ui.helper.MeshManager;
import app.ui.helper.StringValidator;
import app.iot.common.event.message.EventMessage2;
import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.common.cache.EventBus2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The fragment is its own Runnable: showH5Page submits this instance to the application executor,
 * so run() works on whatever deviceList and h5Devices hold at that moment. The HomeListener
 * callbacks are reached through the presenter, whose view field initView points at this fragment.
 */
public class DeviceListFragment extends BaseMvpFragment<RoomPresenter>
        implements HomeListener, Runnable {

    public static final String TAG = DeviceFragment.class.getSimpleName();

    @BindView(R.id.swipe_layout)
    public SwipeRefreshLayout swipeLayout;
    @BindView(R.id.loading)
    public ProgressBar loading;

    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerView;

    @BindView(R.id.empty_data)
    public View emptyData;

    /**
     * Backing list of the grid adapter. setupAdapter passes this exact list, so it is rebuilt in
     * place and the add tile is always the last element; click handling reads items by adapter
     * position from it.
     */
    public List<DevicesResponse> deviceList = new ArrayList<DevicesResponse>();
    /**
     * Each adapter here gets notifyDataSetChanged on a device login or logout message; a failure
     * in one is printed and the rest are still notified.
     */
    public List<DeviceListAdapter2> adapters = new ArrayList<>();
    /**
     * Devices built from the H5 page list. renderDevices only fetches that list while this is
     * empty, so clearing it in reloadDevices or onReload makes the next render fetch it again.
     */
    public List<DevicesResponse> h5Devices = new ArrayList<>();
    /**
     * Zip URLs whose page bundle download is running. run() adds a URL before downloading, event
     * 58 removes it, and a click on a device whose URL is still listed shows a wait toast instead
     * of opening the page.
     */
    public List<String> downloadingUrls = new ArrayList<>();

    /**
     * Starts true and is set again on swipe refresh; while true, showDevicesList requests the
     * bluetooth setting, and showMapInfo clears it as soon as it is called.
     */
    public boolean refreshPending = true;

    public class SeqNumberReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(getContext().getPackageName() + ".seqNumberChanged")) {
            }
        }
    }

    /**
     * Registered in initView and unregistered in onDestroy with the same context.
     */
    public SeqNumberReceiver receiver;

    /**
     * Last mesh JSON that showMapInfo fully processed; an identical payload returns early. It is
     * not updated when processing stops before the import, so that JSON is processed again the
     * next time it arrives.
     */
    public String lastMeshJson = "";

    @Override
    public boolean isWebSocketEnabled() {
        return true;
    }

    // 离线设备
    public final void loadOfflineBluetoothDevices() {
        List<LocalDeviceBean> devices = new ArrayList<>();
        String devicesJson = DeviceUtils.getPreference(getActivity(), "offline_bluetooth_device", "").toString();
        if (!TextUtils.isEmpty(devicesJson)) {
            List<LocalDeviceBean> localDevices = JsonUtils2.fromJson(devicesJson, new TypeToken<List<LocalDeviceBean>>() {
            });
            if (!localDevices.isEmpty()) {
                for (LocalDeviceBean deviceBean : localDevices) {
                    String devTid = deviceBean.getDevTid();
                    // The current mesh is serialized again for every stored device, so each lookup
                    // sees the mesh as it is at that moment.
                    String meshJson = MeshStorageService.getInstance().meshToJsonString(MeshManager.getInstance().meshInfo);
                    String nodeJson = null;
                    try {
                        JSONObject meshConfig = new JSONObject(meshJson);
                        JSONArray nodes = meshConfig.getJSONArray("nodes");
                        // Linear scan over the mesh nodes; the first node with a matching UUID
                        // wins, and nodeJson stays null when no node matches.
                        for (int i = 0; i < nodes.length(); i++) {
                            JSONObject node = nodes.getJSONObject(i);
                            if (node.getString("UUID").equals(devTid)) {
                                nodeJson = node.toString();
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Map nodeMap = JsonUtils2.fromJson(nodeJson, Map.class);
                    deviceBean.setNode(nodeMap);
                }
                MeshManager.getInstance().syncMeshData(new MeshManager.SyncCallback(this, localDevices));
            }
        }
    }


    /**
     * Sends every locally stored device to the server in one request. Each stored bean becomes a
     * map with fixed keys, and the body is {"deviceList":[...]}; for example, two stored devices
     * give a list of two maps. The response goes to LoginExpiryCallback on the main thread. No
     * request is made when the preference is empty or yields no devices.
     */
    public final void loadLocalDevices() {
        List<LocalDeviceBean> devices = new ArrayList<>();
        String devicesJson = DeviceUtils.getPreference(getActivity(), "localDevices", "").toString();
        if (!TextUtils.isEmpty(devicesJson)) {
            List<LocalDeviceBean> localDevices = JsonUtils2.fromJson(devicesJson, new TypeToken<List<LocalDeviceBean>>() {
            });

            List<Map> devs = new ArrayList<>();
            for (LocalDeviceBean deviceBean : localDevices) {
                Map dev = new HashMap();
                dev.put("subDevTid", deviceBean.getSubDevTid());
                dev.put("ctrlKey", deviceBean.getCtrlKey());
                dev.put("subMid", deviceBean.getMid());
                dev.put("devTid", deviceBean.getDevTid());
                dev.put("folderId", deviceBean.getFolderId());
                dev.put("familyId", deviceBean.getFamilyId());
                dev.put("name", deviceBean.getDeviceName());

                // Each device is reported as online, whatever its real state.
                dev.put("online", true);

                devs.add(dev);
            }
            if (!devs.isEmpty()) {
                Map param = new HashMap();
                param.put("deviceList", devs);
                RoomPresenter presenter = super.presenter;
                LoginExpiryCallback observer = new LoginExpiryCallback(presenter);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        JsonUtils2.toJson(param));
                // The network call runs on the IO scheduler and the observer is called on the
                // Android main thread.
                new ApiClient("https://console.vendor.example", true).getService().registerZigbeeDevice(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getContext().unregisterReceiver(receiver);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onResume() {
        super.onResume();

        if (!MainApplication.sInstance.isLoggedIn()) {
            swipeLayout.setEnabled(false);
        } else {
            swipeLayout.setEnabled(true);
        }

        if (!MainApplication.sInstance.isLoggedIn()) {
            emptyData.setVisibility(View.VISIBLE);
        }
        loadOfflineBluetoothDevices();
        loadLocalDevices();
        if (MainApplication.sInstance.isLoggedIn()) {
            RoomPresenter presenter = super.presenter;
            DeviceUrlUtils.requestDevices(null, new DeviceListObserver(presenter));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initView() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting the flag makes the next showDevicesList request the bluetooth setting
                // again; passing true also sends a mesh on/off query and starts auto-connect.
                refreshPending = true;
                refreshDevices(true);
            }
        });

        presenter = new RoomPresenter();
        presenter.view = this;

        // Two columns, so the add tile sits wherever the last slot falls.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        receiver = new SeqNumberReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(getContext().getPackageName() + ".seqNumberChanged");
        // Listens for the action built from the package name plus ".seqNumberChanged", the same
        // string the receiver compares.
        getContext().registerReceiver(receiver, filter);
    }

    @Override
    public void initData() {
        loadDevices();
    }

    public boolean isLazyLoad() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device;
    }

    /**
     * Without login info, the loader is hidden and only the add tile is shown; otherwise devices
     * and families are reloaded. In both cases the bulb product list is requested, and its result
     * is handled by RoomListCallback.
     */
    public void loadDevices() {
        if (MainApplication.sInstance.getLoginInfo() == null) {
            loading.setVisibility(View.GONE);
            showAddDeviceOnly();
        } else {
            reloadDevices();
            presenter.loadFamilies();
        }
        RoomPresenter presenter = super.presenter;
        RoomListCallback observer = new RoomListCallback(presenter);
        new ApiClient("https://webapi.vendor.example", true).getService().getBulbProducts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void onFinish() {
        // 清空缓存
        DeviceUtils.removePreference(getActivity(), "offline_bluetooth_device");
        reloadDevices();
    }

    @Override
    public boolean shouldCreateDirs() {
        return false;
    }


    @Override
    public void onReload() {
        // 清空缓存
        DeviceUtils.removePreference(getActivity(), "localDevices");
        h5Devices.clear();
        reloadDevices();
    }

    /**
     * Builds the grid from three sources in order: offline bluetooth devices from preferences,
     * locally stored devices from preferences, then each server folder's devices. The combined
     * list is persisted, published on the application, and shown with the add tile appended. It
     * also starts the H5 page fetch when needed and schedules a delayed mesh status check.
     */
    public final void renderDevices(List<FamilyFolderResponse> folderList) {
        // Stops early only when there are no folders and nothing is shown yet; with null folders
        // and a non-empty deviceList, the grid is rebuilt from the cached local devices alone.
        if (folderList == null && deviceList.size() == 0) {
            showAddDeviceOnly();
            return;
        }

        ArrayList<DevicesResponse> devices = new ArrayList<>();
        List<LocalDeviceBean> mergeList = new ArrayList<>();
        String json = DeviceUtils.getPreference(getActivity(), "localDevices", "").toString();
        String offlineBluetoothJson = DeviceUtils.getPreference(getActivity(), "offline_bluetooth_device", "").toString();
        List<LocalDeviceBean> localBestDevices = new ArrayList<>();
        List<LocalDeviceBean> localWifiDevices = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            localBestDevices = JsonUtils2.fromJson(json, new TypeToken<List<LocalDeviceBean>>() {
            });
        }
        if (!TextUtils.isEmpty(offlineBluetoothJson)) {
            localWifiDevices = JsonUtils2.fromJson(offlineBluetoothJson, new TypeToken<List<LocalDeviceBean>>() {
            });
        }
        // Offline bluetooth entries come first, so they appear before the other local devices and
        // before server devices in the grid.
        mergeList.addAll(localWifiDevices);
        mergeList.addAll(localBestDevices);

        if (!mergeList.isEmpty()) {

            for (LocalDeviceBean bean : mergeList) {
                DevicesResponse dev = new DevicesResponse();
                dev.setDeviceName(bean.getDeviceName());
                dev.setName(bean.getDeviceName());

                // Follows the preference chain written by showH5Page: mid to zip URL, zip URL to
                // public key, public key to index URL. For example, a mid stored with zip URL z, z
                // stored with key k, and k stored with index i give this device z, k and i. A
                // missing link yields an empty value.
                String url = DeviceUtils.getPreference(getActivity(), bean.getMid(), "").toString();
                dev.setAndroidPageZipURL(url);
                String productPublicKey = DeviceUtils.getPreference(getActivity(), url, "").toString();
                dev.setProductPublicKey(productPublicKey);
                String indexURL = DeviceUtils.getPreference(getActivity(), productPublicKey, "").toString();
                dev.setAndroidH5Page(indexURL);

                // An empty devType marks a gateway sub-device: the bean's ctrlKey and devTid
                // become the parent keys, its subDevTid becomes the device's own devTid, and it is
                // shown online with state 1. "bluetooth" devices start offline with state 0. Any
                // other devType leaves devType and devTid unset.
                if (TextUtils.isEmpty(bean.getDevType())) {
                    dev.setDevType("SUB");
                    dev.setParentCtrlKey(bean.getCtrlKey());
                    dev.setParentDevTid(bean.getDevTid());
                    dev.setDevTid(bean.getSubDevTid());
                    dev.setOnline(true);
                    dev.setState(1);

                } else if ("bluetooth".equals(bean.getDevType())) {
                    dev.setBluetoothId(bean.getBluetoothId());
                    dev.setDevTid(bean.getDevTid());
                    dev.setOnline(false);
                    dev.setState(0);
                    dev.setDevType("bluetooth");
                }
                dev.setMid(bean.getMid());
                dev.setGatewayIp(bean.getGatewayIp());
                dev.setLogo(bean.getLogo());
                dev.setSubDevTid(bean.getSubDevTid());
                devices.add(dev);
            }
        }
        if (folderList != null) {
            for (FamilyFolderResponse folderResponse : folderList) {
                if (folderResponse.getDeviceList() != null) {
                    // Server devices are appended after the local ones, in folder order; folders
                    // with a null device list are skipped.
                    devices.addAll(devices.size(), folderResponse.getDeviceList());
                }
            }
        }
        // The empty view is chosen by the merged count, before the add tile is appended.
        if (devices.size() == 0) {
            emptyData.setVisibility(View.VISIBLE);
        } else {
            emptyData.setVisibility(View.GONE);
        }
        MainApplication application = MainApplication.sInstance;
        // The merged list, without the add tile, is saved under "mAllDevices" and also set as the
        // application's shared device list.
        DeviceUtils.putPreference(application, "mAllDevices", JsonUtils2.toJson(devices));
        application.deviceList = devices;

        // Each device whose register id matches the literal here writes its devTid and speech
        // product id to preferences; with several matches the last one in list order wins.
        for (int i = 0; i < devices.size(); i++) {
            if ("00002".equals(devices.get(i).getRegisterId())) {
                DeviceUtils.putPreference(activity, "sound_deviceId", devices.get(i).getDevTid());
                DeviceUtils.putPreference(activity, "sound_productId", devices.get(i).getSpeechProductId());
            }
        }

        // deviceList is refilled in place with a trailing item whose addType is "add", and a new
        // adapter is then bound to it.
        deviceList.clear();
        deviceList.addAll(devices);
        DevicesResponse addItem = new DevicesResponse();
        addItem.setAddType("add");
        deviceList.add(addItem);
        setupAdapter();
        if (h5Devices.isEmpty()) {
            // The page-list work runs on a new plain thread, so the cached response is parsed and
            // passed to showH5Page on that thread. H5PageCallback receives the cached string and
            // the cache key together with the presenter.
            new Thread(() -> {
                RoomPresenter presenter = DeviceListFragment.this.presenter;
                // 先用缓存的结果显示，再请求最新列表
                String cached = EventBus2.readCache("https://console.vendor.example/api/v1/zigBee/protocolAndH5pageList");
                if (!android.text.TextUtils.isEmpty(cached)) {
                    presenter.view.showH5Page(JsonUtils2.fromJson(cached, H5PageResp.class));
                }
                H5PageCallback observer = new H5PageCallback(presenter, cached,
                        "https://console.vendor.example/api/v1/zigBee/protocolAndH5pageList");
                new ApiClient("https://console.vendor.example", true).getService().getProtocolAndH5Pages()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
            }).start();
        }

        // 离线蓝牙设备未获取到状态查询一次
        if (!localWifiDevices.isEmpty()) {
            // The Handler is bound to the calling thread's looper and runs the check after 3000
            // ms. Any node still at onOff -1, the value sendOnOffGetMessage sets after a
            // successful send, makes it send the query once more.
            new Handler().postDelayed(() -> {
                boolean lightStatus = true;
                for (NodeInfo info : MeshManager.getInstance().meshInfo.nodes) {
                    if (info.getOnOff() == -1) {
                        lightStatus = false;
                        break;
                    }
                }
                if (!lightStatus) {
                    DeviceListFragment.this.sendOnOffGetMessage();
                }
            }, 3000);
        }
    }

    /**
     * Drops mesh nodes that the server no longer lists. Node UUIDs are hex-encoded as keys, and
     * every device's bluetoothId removes its key, so only unmatched nodes remain. For example,
     * nodes A and B with one server device whose bluetoothId is A leave B, which is removed from
     * the mesh service and mesh info; the mesh is then saved and pendingInit is set. Matching
     * depends on bluetoothId using the same hex text as bytesToHexString. A null list does
     * nothing.
     */
    @Override
    public void showDevicesList(List<DevicesResponse> devices) {
        if (devices != null) {
            Map<String, NodeInfo> maps = new HashMap<>();
            for (NodeInfo node : MeshManager.getInstance().meshInfo.nodes) {
                maps.put("" + Arrays.bytesToHexString(node.deviceUUID), node);
            }

            Map<String, NodeInfo> copyMaps = new HashMap<>();
            copyMaps.putAll(maps);
            for (DevicesResponse dev : devices) {
                copyMaps.remove(dev.getBluetoothId());
            }
            if (!copyMaps.isEmpty()) {
                Set<String> keys = copyMaps.keySet();

                for (String key : keys) {
                    NodeInfo node = copyMaps.get(key);
                    MeshService.getInstance().removeDevice(node.meshAddress);
                    MeshManager.getInstance().meshInfo.removeDeviceByMeshAddress(node.meshAddress);
                }
                MeshManager.getInstance().meshInfo.saveOrUpdate(MainApplication.sInstance);
                MainApplication.sInstance.pendingInit = true;
            }
            // The application's device list is replaced with a new list that holds the server
            // devices.
            MainApplication application = MainApplication.sInstance;
            ArrayList<DevicesResponse> deviceListCopy = new ArrayList<>();
            application.deviceList = deviceListCopy;
            deviceListCopy.addAll(devices);

            if (refreshPending) {
                RoomPresenter presenter = super.presenter;
                MapExpiryCallback observer = new MapExpiryCallback(presenter);
                new ApiClient("https://webapi.vendor.example", true).getService().getBulbBluetoothSetting()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
            }
        }
    }

    @Override
    public <T> void onSocketMessage(String reason, T object) {
        try {
            BaseMsg msg = JsonUtils2.fromJson(reason, BaseMsg.class);
            String action = msg.getAction();

            if (action.equals("devLogout") || action.equals("devLogin")) {
                JSONObject jsonObject = new JSONObject(reason).getJSONObject("params");
                String devTid = jsonObject.getString("devTid");
                String ctrlKey = jsonObject.getString("ctrlKey");


                for (DevicesResponse dev : deviceList) {

                    // A device matches on its devTid and on its own ctrlKey or its gateway's; only
                    // the first match changes.
                    if (devTid.equals(dev.getDevTid())
                            && (ctrlKey.equals(dev.getCtrlKey()) || ctrlKey.equals(dev.getParentCtrlKey()))) {
                        if ("devLogin".equals(action)) {
                            dev.setOnline(true);
                        } else {
                            dev.setOnline(false);
                        }
                        break;
                    }
                }
                // The flag change is applied to the shared DevicesResponse objects, so redrawing
                // is enough; the grid adapter is notified through post so that the call runs on
                // the view's UI thread.
                for (DeviceListAdapter2 adapter : adapters) {
                    try {
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (mRecyclerView != null) {
                    mRecyclerView.post(() -> {
                        if (mRecyclerView.getAdapter() != null) {
                            mRecyclerView.getAdapter().notifyDataSetChanged();
                        }
                    });
                }
                return;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void showMapList(List<Map> list) {
        if (list != null) {
            Map<Object, Object> resultMap = new HashMap<>();
            for (Map map : list) {
                Object midObj = map.get("mid");
                Object productKeyObj = map.get("productKey");
                resultMap.put(productKeyObj.toString(), midObj.toString());
            }

            if (!resultMap.isEmpty()) {
                DeviceUtils.putPreference(getActivity(), "mid_pro_cache", JsonUtils2.toJson(resultMap));
            }
        }
    }

    @Override
    public void showGroupList(List<BluetoothGroupBean> groups) {

    }

    @Override
    public void showH5Page(H5PageResp pageV3) {
        for (H5PageBean b : pageV3.getH5pageList()) {
            DevicesResponse res = new DevicesResponse();
            res.setMid(b.getPpk().get("mid"));
            res.setProductPublicKey(b.getProductPublicKey());
            res.setAndroidPageZipURL(b.getH5package());

            res.setDevType("SUB");
            h5Devices.add(res);
            DeviceUtils.putPreference(getActivity(), res.getMid(), res.getAndroidPageZipURL());
            DeviceUtils.putPreference(getActivity(), res.getAndroidPageZipURL(), b.getProductPublicKey());
            DeviceUtils.putPreference(getActivity(), res.getProductPublicKey(), b.getIndexURL());
        }
        // The executor is shared through the application. When it is created here it has a single
        // thread, so the protocol-template tasks that run() queues only start after run() returns.
        if (MainApplication.sInstance.executor == null) {
            MainApplication.sInstance.executor = Executors.newFixedThreadPool(1);
        }
        MainApplication.sInstance.executor.execute(this);
    }


    @Override
    public void showRoomList(RoomArrayResponse roomArrayResponse) {
        loading.setVisibility(View.GONE);
        swipeLayout.setRefreshing(false);
        if (roomArrayResponse == null) {
            if (deviceList.size() == 0) {
                emptyData.setVisibility(View.VISIBLE);
            } else {
                try {
                    List<FamilyFolderResponse> folderList = MainApplication.sInstance.getFamily().getFolderList();
                    int start = folderList.size();
                    renderDevices(folderList);
                } catch (Exception e) {
                    loadDevices();
                }
            }

            return;
        }
        List<FamilyFolderResponse> folderList = roomArrayResponse.getFamilyFolderResponses();
        renderDevices(folderList);
    }

    @Override
    public void run() {
        // 所有H5设备 + 基础
        try {

            List<DevicesResponse> allDevices = new ArrayList<>();
            allDevices.addAll(deviceList);
            allDevices.addAll(h5Devices);

            for (DevicesResponse dev : allDevices) {
                String zipUrl = dev.getAndroidPageZipURL();
                if (TextUtils.isEmpty(zipUrl)) {
                    continue;
                }

                RoomPresenter presenter = DeviceListFragment.this.presenter;
                String productPublicKey = dev.getProductPublicKey();
                dev.getMid();
                String deviceKey = DeviceUrlUtils.getDeviceKey(dev);
                MainApplication application = MainApplication.sInstance;
                ExecutorService executor = application.executor;
                if (executor == null) {
                    application.executor = Executors.newFixedThreadPool(1);
                }
                // deviceKey and productPublicKey are captured now, so the queued task uses this
                // device's values even after the loop moves on.
                application.executor.execute(() -> presenter.loadProtocolTemplate(deviceKey, productPublicKey));

                File root = getActivity().getExternalCacheDir();
                File cache = new File(root.getAbsolutePath(),
                        DeviceUtils.md5(zipUrl) + File.separator);
                if (!cache.exists()) {
                    cache.mkdirs();
                }
                File indexHtml = new File(cache.toString(), "index.html");
                boolean downloaded = false;
                // 以下逻辑针对已下载的H5页面
                if (!indexHtml.exists()) {
                    // A bundle counts as downloaded when index.html sits either directly in the
                    // cache folder or in any folder directly inside it; only when neither is found
                    // is the zip fetched into pck.zip.
                    File[] cacheDirs = cache.listFiles();
                    for (File dir : cacheDirs) {
                        if (new File(dir + File.separator + "index.html").exists()) {
                            downloaded = true;
                            break;
                        }
                    }

                    if (!downloaded) {
                        FileDownloader.setup(getActivity());
                        // The task runs synchronously on this thread; the URL is added to
                        // downloadingUrls beforehand, and bus event 58 removes it.
                        downloadingUrls.add(zipUrl);
                        new DownloadAndInjectTask(zipUrl, new File(cache.toString(), "pck.zip").toString()).run();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new adapter over deviceList on every call, so the grid reflects the list as it is
     * at that moment. A click routes by item: the add tile opens the device list screen, items
     * whose register id matches the literal open the sound screen, and every other item opens the
     * web control page.
     */
    public final void setupAdapter() {
        DeviceListAdapter adapter = new DeviceListAdapter(R.layout.item_fragment_device, deviceList);
        adapter.getItemCount();
        adapter.switchListener = new DeviceListAdapterListener(this, adapter);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!TextUtils.isEmpty(deviceList.get(position).getAddType())) {
                    startActivity(new Intent(mContext, DeviceListActivity.class));
                } else if ("00002".equals(deviceList.get(position).getRegisterId())) {
                    // The sound screen needs both a speech product id and a devTid; if either is
                    // blank, only a toast is shown. The title falls back to name when deviceName
                    // is empty.
                    if (StringValidator.isBlank(deviceList.get(position).getSpeechProductId()) || StringValidator.isBlank
                            (deviceList.get(position).getDevTid())) {
                        ToastUtils2.show(getActivity(), MainApplication.sInstance.getString(R.string.please_scan_the_code_and_bind_the_speaker_first));
                        return;
                    }
                    SoundActivity.start(mContext, deviceList.get(position).getSpeechProductId(), deviceList.get(position).getDevTid(),
                            android.text.TextUtils.isEmpty(deviceList.get(position).getDeviceName()) ?
                                    deviceList.get(position).getName() : deviceList.get(position).getDeviceName());
                } else {
                    // Devices without a page zip URL are unsupported, and devices whose bundle is
                    // still downloading must wait. Otherwise the web control screen gets the
                    // title, the URL built from the device, and the device itself.
                    String zipUrl = deviceList.get(position).getAndroidPageZipURL();
                    if (android.text.TextUtils.isEmpty(zipUrl)) {
                        ToastUtils2.show(getActivity(), MainApplication.sInstance.getString(R.string.device_not_supported));
                        return;
                    }
                    if (downloadingUrls.contains(zipUrl)) {
                        ToastUtils2.show(getActivity(), MainApplication.sInstance.getString(R.string.please_wait_while_the_device_is_being_initialized));
                        return;
                    }
                    startActivity(new Intent(mContext, DeviceWebControlActivity.class)
                            .putExtra("title", deviceList.get(position).getDeviceName())
                            .putExtra("url", DeviceUrlUtils.buildH5Url(deviceList.get(position), null))
                            .putExtra("device", deviceList.get(position)));
                }
            }
        });
    }


    public static void sendWebSocketMessage(DeviceListFragment fragment, String reason) {
        // Increments the global message id, then sends the JSON with "way":"websocket" added and a
        // trailing newline to every remote host whose socket is connected. A failure on one host
        // is printed and the other hosts are still tried. fragment.sendCommand(reason) runs
        // afterwards in every case, with the unmodified text.
        MainApplication.sMsgId++;

        for (String remotHost : MainApplication.sInstance.remoteHosts) {
            if (WebSocketHandler.getWebSocket(remotHost) != null && WebSocketHandler.getWebSocket(remotHost).isConnect()) {
                try {
                    JSONObject jsonObject = new JSONObject(reason);
                    jsonObject.put("way", "websocket");

                    jsonObject.toString();
                    WebSocketHandler.getWebSocket(remotHost).send(jsonObject.toString() + "\n");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        fragment.sendCommand(reason);
    }

    public final void sendOnOffGetMessage() {
        // Queries on/off state on the mesh all-nodes address 0xFFFF using the default app key
        // index. Only if the send is accepted is every node's onOff set to -1, which
        // renderDevices' delayed check reads as "no state yet".
        OnOffGetMessage message = OnOffGetMessage.getSimple(0xFFFF, MeshManager.getInstance().meshInfo.getDefaultAppKeyIndex(), 0);
        boolean success = MeshService.getInstance().sendMeshMessage(message);
        if (success) {
            for (NodeInfo node : MeshManager.getInstance().meshInfo.nodes) {
                node.setOnOff(-1);
            }
        }
    }

    private Map<String, String> maps = new HashMap<>();

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onEventMessage(EventMessage2 message2) {
        int type = message2.code;
        switch (type) {
            case 18:
                reloadDevices();
                break;
            case 56:
                // 刷新设备列表
                reloadDevices();
                presenter.loadFamilies();
                break;
            case 58:
                String url = message2.data.toString();
                downloadingUrls.remove(url);
                break;
            case 69:
            case 83:
                if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                }
                break;
            case 88:
                loadOfflineBluetoothDevices();
                loadLocalDevices();
                break;
        }
    }

    public void reloadDevices() {
        // Clearing h5Devices first makes the next renderDevices fetch the H5 page list again; no
        // mesh command is sent.
        h5Devices.clear();
        refreshDevices(false);
    }

    public void refreshDevices(boolean sendMeshCommand) {
        // With true, the mesh on/off query and auto-connect run before the folder load. Without a
        // cached family, the families are fetched first and the first family's id is used for page
        // 1 of its folders. Otherwise the cached family's folders are loaded and families are
        // refreshed. sendMeshCommand is passed on to the presenter in both paths.
        if (sendMeshCommand) {
            sendOnOffGetMessage();
            MeshService.getInstance().autoConnect(new AutoConnectParameters());
        }
        if (MainApplication.sInstance.getFamily() == null) {
            new ApiClient("https://webapi.vendor.example", true).
                    getService().getFamilies()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpErrorSubscriber() {
                        @Override
                        public void onNext(Object object) {
                            List<FamilyResponse> list = (ArrayList) object;
                            FamilyArrayResponse familyArrayResponse = new FamilyArrayResponse();
                            familyArrayResponse.setFamilyResponses(list);
                            List<FamilyResponse> familyResponses = familyArrayResponse.getFamilyResponses();
                            ((RoomPresenter) presenterOf(DeviceListFragment.this)).loadFamilyFolders(
                                    1, ApiParamValue.PAGE_SIZE, familyResponses.get(0).getFamilyId(), true, sendMeshCommand);
                        }
                    });
        } else {
            presenter.loadFamilyFolders(1, ApiParamValue.PAGE_SIZE, MainApplication.sInstance.getFamily().getFamilyId(), true, sendMeshCommand);
            presenter.loadFamilies();
        }
    }


    public final void showAddDeviceOnly() {
        // Leaves only the add tile and rebinds the adapter; the empty view's visibility is left as
        // it is.
        deviceList.clear();
        DevicesResponse addItem = new DevicesResponse();
        addItem.setAddType("add");
        deviceList.add(deviceList.size(), addItem);
        setupAdapter();
    }

    @Override
    public void showMapInfo(Map map) {
        refreshPending = false;
        Map data = new HashMap();
        if (map == null || map.isEmpty()) {
            return;
        }
        final String json = map.get("json").toString();
        if (lastMeshJson.equals(json)) {
            return;
        }
        String versionStored = DeviceUtils.getPreference(getContext(), "lastDataVersion", "").toString();
        switch (versionStored) {
            default:
            case "":
                try {

                    DeviceUtils.putPreference(getActivity(), "lastDataVersion", versionStored);
                    JSONObject jsonObject = new JSONObject(json);
                    JSONArray nodes = jsonObject.getJSONArray("nodes");
                    JSONArray filtered = new JSONArray();
                    boolean bufferFlag = false;
                    for (int i = 0; i < nodes.length(); i++) {
                        JSONObject node = nodes.getJSONObject(i);
                        // unicastAddress is hex text, so "000A" gives 10. MeshManager's mode only
                        // ever grows, keeping the highest address seen across calls.
                        int currentMax = Integer.parseInt(node.getString("unicastAddress"), 16);
                        if (currentMax > MeshManager.getInstance().mode) {
                            MeshManager.getInstance().mode = currentMax;
                        }
                        String name = node.getString("name");
                        if ("Provisioner Node".equals(name) || "Telink iOS provisioner node".equals(name)) {
                            filtered.put(node);
                        } else {
                            String uuid = node.getString("UUID");
                            if (MeshManager.getInstance().findNode(uuid) != null) {
                                // remoteAddress and localAddress both read the meshAddress of the
                                // node found locally under this UUID.
                                int remoteAddress = MeshManager.getInstance().findNode(uuid).meshAddress;
                                int localAddress = MeshManager.getInstance().findNode(uuid).meshAddress;

                                // When the local address is not lower than this node's unicast
                                // address, it is written back into the JSON if it is strictly
                                // higher. When the JSON address is higher, the local node is
                                // removed from the mesh service and mesh info, the mesh is saved,
                                // and an import is flagged.
                                if (currentMax <= remoteAddress) {
                                    if (remoteAddress > currentMax) {
                                        node.put("unicastAddress", Integer.toHexString(remoteAddress));
                                    }
                                } else {
                                    MeshService.getInstance().removeDevice(remoteAddress);
                                    MeshManager.getInstance().meshInfo.removeDeviceByMeshAddress(remoteAddress);
                                    MeshManager.getInstance().meshInfo.saveOrUpdate(MainApplication.sInstance);
                                    bufferFlag = true;
                                }
                            } else {
                                bufferFlag = true;
                            }
                            filtered.put(node);
                        }
                    }
                    jsonObject.put("nodes", filtered);
                    boolean effective = filtered.length() != 0;
                    // If every node matched without removals, the method returns before
                    // lastMeshJson is set, so the same JSON is processed again next time.
                    if (!bufferFlag) {
                        return;
                    }
                    if (effective) {
                        MeshInfo meshInfo = null;
                        try {
                            meshInfo = MeshStorageService.getInstance().importExternal(jsonObject.toString(), MeshManager.getInstance().meshInfo);
                            int highestMeshAddress = 0;
                            if (meshInfo.nodes != null) {
                                for (NodeInfo node : meshInfo.nodes) {
                                    if (node.meshAddress > highestMeshAddress) {
                                        highestMeshAddress = node.meshAddress;
                                    }
                                }
                            }
                            // The local address starts at the highest node address, or at mode + 1
                            // if that is lower than mode, and then a random 128 to 255 is added.
                            // For example, a highest address of 5 and a mode of 8 give 9 + r, so
                            // 137 to 264. provisionIndex sits one above it.
                            meshInfo.localAddress = highestMeshAddress < MeshManager.getInstance().mode ? MeshManager.getInstance().mode + 1 : highestMeshAddress;
                            meshInfo.localAddress = meshInfo.localAddress + new Random().nextInt(128) + 128;
                            meshInfo.provisionIndex = meshInfo.localAddress + 1;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // A failed import leaves meshInfo null and returns without setting
                        // lastMeshJson.
                        if (meshInfo == null) {
                            return;
                        }
                        meshInfo.saveOrUpdate(getActivity());
                        // The service is idled before the new mesh is installed, configured and
                        // auto-connected; the new mesh is saved first, so it persists even if
                        // later steps fail.
                        MeshService.getInstance().idle(true);
                        MeshManager.getInstance().setMeshInfo(meshInfo);
                        MeshService.getInstance().setupMeshNetwork(meshInfo.convertToConfiguration());
                        AutoConnectParameters params = new AutoConnectParameters();
                        MeshService.getInstance().autoConnect(params);
                    }

                    lastMeshJson = json;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 返回presenter
     */
    public static ViewRef presenterOf(DeviceListFragment deviceListFragment) {
        // Returns the presenter field typed as ViewRef; refreshDevices' anonymous subscriber uses
        // it and casts the result back to RoomPresenter.
        return deviceListFragment.presenter;
    }

    /**
     * 返回presenter
     */
    public static ViewRef accessPresenter(DeviceListFragment deviceListFragment) {
        // Returns the same presenter field as presenterOf.
        return deviceListFragment.presenter;
    }
}
