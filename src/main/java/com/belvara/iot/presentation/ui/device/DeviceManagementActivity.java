/*
 * Shows a family's rooms and devices, lets the family owner delete devices, and in selection mode
 * lists only families owned by the signed-in account and only rooms that have devices. initData
 * reads the intent extras, builds the adapter and presenters, and starts the family load.
 * onFamilyList then picks the family at familyIndex, and showFamily requests its folders.
 * onNewFolder filters and sorts those folders into the shared folders list that the adapter
 * renders. Deletions expect currentDevice, folderIndex and deviceIndex to describe the target row
 * before a delete presenter is called. Event-bus messages carry the socket delete replies, BLE
 * mesh scene status updates and the queued removals of mesh nodes.
 */
package com.belvara.iot.presentation.ui.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gcssloop.encrypt.base.TextUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.ApiParamValue;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.BaseMsg;
import com.belvara.iot.bean.DeleteAuthorizationDeviceResponse;
import com.belvara.iot.bean.DeleteDeviceResponse;
import com.belvara.iot.bean.DeleteSubDeviceResponse;
import com.belvara.iot.bean.DeviceFrameBean;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.FamilyArrayResponse;
import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.bean.FamilyResponse;
import com.belvara.iot.bean.RoomArrayResponse;
import com.belvara.iot.bean.SettingModel;
import com.belvara.iot.bean.mesh.NodeInfo;
import com.belvara.iot.bean.mesh.Scene;
import com.belvara.iot.view.component.ItemView;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.dialog.SelectFamilyDialog;
import com.telink.ble.mesh.core.message.NotificationMessage;
import com.telink.ble.mesh.core.message.config.ConfigStatus;
import com.telink.ble.mesh.core.message.generic.GenericMessage;
import com.telink.ble.mesh.core.message.scene.SceneDeleteMessage;
import com.telink.ble.mesh.core.message.scene.SceneRegisterStatusMessage;
import com.telink.ble.mesh.core.message.scene.SceneStoreMessage;
import com.telink.ble.mesh.foundation.MeshService;
import com.telink.ble.mesh.foundation.event.StatusNotificationEvent;

import app.device.callback.DeviceCallbacks;
import app.device.callback.DevicePresenter;
import app.family.FamilyCallbacks;
import app.family.FamilyPresenter;
import lib.iot.app.mvp.presenter.folder.DeviceFrameListToken;
import lib.iot.app.mvp.presenter.folder.FamilyProtocolObserver;
import app.room.folder.FolderContract;
import app.room.folder.FolderPresenter;
import app.device.management.DeviceManagementHolder;
import app.device.management.DeviceManagementFamilyListener;
import app.device.management.FolderSortComparator;
import app.device.management.view.RoomListAdapter;
import app.api.ApiClient;
import app.ui.helper.DcaUtils;
import app.ui.helper.MeshManager;
import app.iot.common.event.message.EventMessage2;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The activity is its own listener for the title bar, the family list, the folder view and three
 * delete callbacks, so every presenter built in initData reports back to this instance.
 */
public class DeviceManagementActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, FamilyCallbacks.FamilyListListener, FolderContract.DeviceFolderView, DeviceCallbacks.DeleteDeviceCallback, DeviceCallbacks.DeleteAuthorizationCallback, DeviceCallbacks.DeleteSubDeviceCallback {
    public static final String TAG = DeviceManagementActivity.class.getSimpleName();
    /**
     * The generated binding class fills the bound views, and its unbind sets them back to null.
     */
    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.ll_item_view)
    public LinearLayout mLLItemView;
    @BindView(R.id.item_view)
    public ItemView mItemView;
    @BindView(R.id.tv_family_name)
    public TextView mTvFamilyName;
    @BindView(R.id.iv_family_shrink)
    public ImageView mIvFamilyShrink;
    @BindView(R.id.lv_device_management)
    public ListView mListView;

    /**
     * Turns on event-bus delivery; handleMessage2 handles the event codes this screen reacts to.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Turns on the socket connection that onResume keeps alive; onSubDeviceDeleted sends devDelete
     * over it and handleMessage3 reads the devDeleteResp reply.
     */
    @Override
    public boolean isWebSocketEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_management;
    }

    /**
     * When this is non-empty, onNewFolder keeps only the devices whose mid equals it; an empty or
     * absent value leaves the folders unfiltered.
     */
    public String mid = "";
    public int midType = -1;
    public int selectType = -1;

    public int updateIndex = -1;
    /**
     * The scene whose membership is being changed and the setting (node address plus add or
     * remove) whose status reply handleMessage2 is waiting for.
     */
    public Scene currentScene;
    public NodeInfo currentNode;
    public SettingModel currentSetting;
    /**
     * Decides which of event codes 86 and 87 advances the mesh removal queue.
     */
    public boolean pendingDelete;

    /**
     * Lets code that holds only the activity advance the mesh removal queue through the
     * synchronized deleteNextDevice.
     */
    public static void deleteNextDeviceOf(DeviceManagementActivity activity) {
        activity.deleteNextDevice();
    }

    /**
     * handleMessage2 runs this again for event 18 unless the event data is "deleteDevice". Each
     * run builds a new adapter and new presenters and reloads the families.
     */
    @Override
    public void initData() {
        // Optional JSON array of strings; when the extra is absent, midList keeps its empty
        // default.
        String midListStr = getIntent().getStringExtra("midList");
        if (!TextUtils.isEmpty(midListStr)) {
            midList = JsonUtils2.fromJson(midListStr, new TypeToken<List<String>>() {
            });
        }
        // The adapter wraps the same folders list that onNewFolder clears and refills, so each
        // reload only needs notifyDataSetChanged.
        deviceAdapter = new RoomListAdapter(this, folders, R.layout.item_device_management);
        mListView.setAdapter(deviceAdapter);
        deviceAdapter.showDeleteButton = mIsEditDevice;
        deviceAdapter.notifyDataSetChanged();
        // At this point mIsDeviceManagement still holds its earlier value, so showGateway is set
        // again after the intent extra has been read below.
        deviceAdapter.showGateway = mIsDeviceManagement;
        deviceAdapter.notifyDataSetChanged();
        deviceAdapter.listener = new DeviceManagementHolder(this);
        familyPresenter = new FamilyPresenter(this, this);
        devicePresenter = new FolderPresenter(this, this);
        // Each cast selects the callback interface the presenter is bound to, so each delete path
        // (owned device, shared authorization, sub-device) reports to its own callback method.
        deleteDevicePresenter = new DevicePresenter((Activity) this, (DeviceCallbacks.DeleteDeviceCallback) this);
        deleteAuthPresenter = new DevicePresenter((Activity) this, (DeviceCallbacks.DeleteAuthorizationCallback) this);
        deleteSubPresenter = new DevicePresenter((Activity) this, (DeviceCallbacks.DeleteSubDeviceCallback) this);

        Intent intent = getIntent();
        // Without the extra, the screen opens in management mode.
        mIsDeviceManagement = intent.getBooleanExtra("isDeviceManagement", true);
        isDeviceTrigger = intent.getBooleanExtra("isDeviceTrigger", false);
        mid = intent.getStringExtra("mid");
        selectType = intent.getIntExtra("selectType", -1);
        midType = intent.getIntExtra("midType", -1);
        updateIndex = intent.getIntExtra("updateIndex", -1);
        // Selection mode retitles the screen, hides the edit button and hides the family item row;
        // the header stays available for switching family.
        if (!mIsDeviceManagement) {
            mViewTitle.setTitleContent(MainApplication.sInstance.getString(R.string.select_device));
            mViewTitle.hideRight();
            mLLItemView.setVisibility(View.GONE);
        } else {
            // Management mode starts with register checking off; showDevices turns it on only in
            // trigger mode.
            deviceAdapter.checkRegister = false;
        }
        deviceAdapter.showGateway = mIsDeviceManagement;
        deviceAdapter.notifyDataSetChanged();
        mItemView.setItemName(MainApplication.sInstance.getString(R.string.choose_family));
        // The loading indicator stays up until hideLoading runs: on an empty family list, on the
        // folder result, or after devices are shown. It stays up while busy is set.
        showLoading();
        ((FamilyPresenter) familyPresenter).loadFamilies();     // 家庭列表

        // JSON parsing can give null, in which case the adapter keeps its own hidden-key list.
        if (null != midList) {
            deviceAdapter.hiddenCtrlKeys = midList;
        }
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.device_management), true, true);
        mViewTitle.setOnTitleClick(this);
        mViewTitle.setTitleRightContent(MainApplication.sInstance.getString(R.string.edit));
    }

    /**
     * Both the item row and the family name header open the same picker, preselected on
     * currentFamily, with its choice handed to DeviceManagementFamilyListener.
     */
    @OnClick({R.id.item_view, R.id.ll_family_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_view:
            case R.id.ll_family_name:
                mIvFamilyShrink.setBackgroundResource(R.drawable.ic_up);
                SelectFamilyDialog familyDialog = new SelectFamilyDialog(this);
                familyDialog.show();
                familyDialog.setTitle(MainApplication.sInstance.getString(R.string.choose_family));
                familyDialog.setFamilies(families);
                familyDialog.selectFamily(currentFamily);
                familyDialog.selectListener = new DeviceManagementFamilyListener(this);
                break;
        }
    }

    /**
     * These fields are typed as interfaces and cast to the concrete presenters at each call site;
     * initData assigns all five.
     */
    public FamilyCallbacks familyPresenter = null;
    public FolderContract devicePresenter = null;
    public DeviceCallbacks deleteDevicePresenter = null;
    public DeviceCallbacks deleteAuthPresenter = null;
    public DeviceCallbacks deleteSubPresenter = null;

    /**
     * Replaced in full by each family list result; the picker dialog receives this list.
     */
    public ArrayList<FamilyResponse> families = new ArrayList<>();
    public FamilyResponse currentFamily = null;
    public List<FamilyFolderResponse> folders = new ArrayList<>();
    public RoomListAdapter deviceAdapter = null;

    /**
     * Position in families that is shown on load, on event 41 and after a row is removed; it
     * starts at 0.
     */
    public int familyIndex = 0;
    public boolean mIsEditDevice = false;
    /**
     * Folder and device positions of the row being deleted; removeCurrentDeviceFromList returns
     * early only when both are -1.
     */
    public int folderIndex = -1;
    public int deviceIndex = -1;
    public boolean mIsDeviceManagement = true;
    /**
     * Picks the status mode and register checking that showDevices applies.
     */
    public boolean isDeviceTrigger = false;

    /**
     * The device being deleted; every delete callback reads its devTid, keys and owner from here.
     */
    public DevicesResponse currentDevice;

    /**
     * When this holds "00002" once a device deletion completes, the device is also unbound through
     * DcaUtils.
     */
    public String lastResultCode = "";

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each time the screen returns to the front, it reconnects a dropped socket or, if still
     * connected, sends the login message again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!MainApplication.sInstance.webSocketManager.isConnect()) {
            MainApplication.sInstance.webSocketManager.reconnect();
        } else {
            MainApplication.sInstance.sendLoginMessage();
        }
    }

    /**
     * Toggles edit mode, swaps the button label between edit and complete, and shows or hides the
     * delete buttons; showFamily shows this button only to the family owner in management mode.
     */
    @Override
    public void onRightClick() {
        mIsEditDevice = !mIsEditDevice;
        mViewTitle.setTitleRightContent(mIsEditDevice ? MainApplication.sInstance.getString(R.string.complete) : getString(R.string.edit));
        deviceAdapter.showDeleteButton = mIsEditDevice;
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    /**
     * A null result returns at once, leaving the current list and loading state as they are.
     */
    @Override
    public void onFamilyList(FamilyArrayResponse data) {
        if (null == data) {
            return;
        }

        if (!mIsDeviceManagement) {
            // Filtering in place through the iterator's remove avoids a concurrent modification
            // error; only families whose uid equals the account uid remain.
            Iterator<FamilyResponse> iter = data.getFamilyResponses().iterator();
            while (iter.hasNext()) {
                FamilyResponse family = iter.next();
                if (!MainApplication.sInstance.getAccountInfo().getUid().equals(family.getUid())) {
                    iter.remove();
                }

            }
        }

        Gson mGson = new Gson();
        String jsonCache = mGson.toJson(data);
        d.i.a.a.d.m.q.AppUtils.getCache("https://api.example/family/" + MainApplication.sInstance.getAccountInfo().getUid());
        JsonUtils2.toJson(data);

        // The list is replaced, not merged, so the picker always shows the latest families.
        families.clear();
        families.addAll(data.getFamilyResponses());

        // showFamily needs an element, so with no families the method hides the loading indicator
        // and stops.
        if (families.isEmpty()) {
            hideLoading();
            return;
        }
        showFamily(families.get(familyIndex));
    }

    /**
     * Updates the header and edit-button visibility for the chosen family, then requests its
     * folder devices. In selection mode it also loads device protocol frames, first from cache and
     * then from the network.
     */
    public final void showFamily(FamilyResponse familyResponse) {
        currentFamily = familyResponse;
        mItemView.setItemRightName(familyResponse.getFamilyName());
        mTvFamilyName.setText(currentFamily.getFamilyName());

        String currentUid = MainApplication.sInstance.getAccountInfo().getUid();
        String familyUid = currentFamily.getUid();

        // Only the owner of the family, in management mode, gets the edit button.
        if (currentUid.equals(familyUid) && mIsDeviceManagement) {
            mViewTitle.showRight();
        } else {
            // Leaves edit mode so delete buttons do not stay visible after switching to a family
            // the user does not own.
            mViewTitle.hideRight();
            mIsEditDevice = false;
            deviceAdapter.showDeleteButton = mIsEditDevice;
            deviceAdapter.notifyDataSetChanged();
            mViewTitle.setTitleRightContent(MainApplication.sInstance.getString(R.string.edit));
        }


        ((FolderPresenter) devicePresenter).loadFolderDevices(ApiParamValue.PAGE, ApiParamValue.PAGE_SIZE,
                currentFamily.getFamilyId(), false, false);

        // Management mode stops after the folder request; protocol frames are loaded only in
        // selection mode.
        if (mIsDeviceManagement) {
            return;
        }
        // show the cached protocol first, then request it again
        String familyId = currentFamily.getFamilyId();
        FolderPresenter folderPresenter = (FolderPresenter) devicePresenter;
        String url = "https://api.example/family/device/protocol/v2/" + familyId;
        // The cache key is the request URL; that key and the cached text are also handed to the
        // observer.
        String cache = d.i.a.a.d.m.q.AppUtils.getCache(url);
        // Cached frames are shown at once. A parse error is printed and ignored, so the network
        // request below still runs.
        if (!TextUtils.isEmpty(cache)) {
            try {
                ArrayList frames = JsonUtils2.fromJson(cache, new DeviceFrameListToken(folderPresenter));
                folderPresenter.newFolderView.showDevices(frames);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The request runs on the IO scheduler and its result is delivered on the main thread.
        new ApiClient("https://api.example", true).getService().getFamilyDeviceProtocols(familyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FamilyProtocolObserver(folderPresenter, folderPresenter, cache, url));
    }

    /**
     * Keys the adapter hides, filled from the midList extra.
     */
    public List<String> midList = new ArrayList<>();

    /**
     * Loading is hidden first, so even a null response clears the indicator.
     */
    @Override
    public void onNewFolder(RoomArrayResponse roomArrayResponse) {
        hideLoading();
        if (null == roomArrayResponse) {
            return;
        }
        hideLoading();

        // The filtering below calls removeAll on the lists returned by getDeviceList, so those
        // lists are changed in place.
        List<FamilyFolderResponse> clone = roomArrayResponse.getFamilyFolderResponses();
        // A null or empty result clears the previous list and returns.
        if(clone == null || clone.size() < 1){
            folders.clear();
            deviceAdapter.notifyDataSetChanged();
            return;
        }
        folders.clear();
        // 二次过滤
        if (!TextUtils.isEmpty(mid)) {
            // For each folder, temp gathers the devices whose mid differs, and removeAll then
            // drops them, leaving only matching devices. For example, with mids [A, B, A] and mid
            // A, temp is [B] and the folder keeps [A, A]. A folder with no device list gets an
            // empty entry and is skipped.
            HashMap<Integer, List<DevicesResponse>> map = new HashMap<>();
            for (int i = 0; i < clone.size(); i++) {
                final List<DevicesResponse> temp = new ArrayList<>();
                if (null != clone.get(i).getDeviceList()) {
                    for (int j = 0; j < clone.get(i).getDeviceList().size(); j++) {
                        if (!clone.get(i).getDeviceList().get(j).getMid().equals(mid)) {
                            temp.add(temp.size(), clone.get(i).getDeviceList().get(j));
                        }
                    }
                }
                map.put(i, temp);
            }

            Iterator<Integer> iter = map.keySet().iterator();
            while (iter.hasNext()) {
                int key = iter.next();
                if (null != clone.get(key).getDeviceList()) {
                    clone.get(key).getDeviceList().removeAll(map.get(key));
                }
            }
        }

        // Selection mode drops folders whose device list is null or empty. For example, folders
        // with 3, 0 and null devices reduce to the first one.
        if (!mIsDeviceManagement) {

            List<FamilyFolderResponse> filterFolders = new ArrayList<>();
            for (FamilyFolderResponse folderResponse : clone) {
                if (null != folderResponse.getDeviceList() && !folderResponse.getDeviceList().isEmpty()) {
                    filterFolders.add(folderResponse);
                }
            }
            clone = filterFolders;
        }
        this.folders.addAll(clone);

        // Order comes from FolderSortComparator, which is given this activity.
        Collections.sort(folders, new FolderSortComparator(this));

        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeviceDeleted(DeleteDeviceResponse response) {
        // A response with a random token sends deleteDevice again for currentDevice with that
        // token. A null response, or one without a token, counts as completion.
        if (response != null && !TextUtils.isEmpty(response.getRandomToken())) {
            ((DevicePresenter) deleteDevicePresenter).deleteDevice(currentDevice.getDevTid(), currentDevice.getBindKey(), response.getRandomToken(), false);
        } else {
            removeCurrentDeviceFromList();
            // handleMessage2 ignores type 18 carrying "deleteDevice", so this post does not rerun
            // initData here.
            d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(18, "deleteDevice"));

            // The extra unbind happens only for this result code.
            if ("00002".equals(lastResultCode)) {
                DcaUtils.unbindCurrentDevice();
            }
        }
    }

    @Override
    public void onAuthorizationDeleted(DeleteAuthorizationDeviceResponse response) {
        // Same two-step pattern for a shared device. getDeviceKey supplies the key, so a
        // sub-device uses its parent key followed by its devTid.
        if (response != null && !TextUtils.isEmpty(response.getRandomToken())) {
            String ownerUid = currentDevice.getOwnerUid();
            String ctrlKey = getDeviceKey(currentDevice);
            String uid = MainApplication.sInstance.getAccountInfo().getUid();
            String devTid = currentDevice.getDevTid();
            String randomToken = response.getRandomToken();
            ((DevicePresenter) deleteAuthPresenter).deleteAuthorization(ownerUid, ctrlKey, uid, devTid, randomToken);
        } else {
            removeCurrentDeviceFromList();
        }
    }

    /**
     * While true, hideLoading does nothing. deleteNextDevice clears it.
     */
    public boolean busy = false;

    @Override
    public void hideLoading() {
        if (!busy) {
            super.hideLoading();
        }
    }

    /**
     * Handles socket replies and acts only on devDeleteResp. Code 1400018 shows the offline toast,
     * code 200 removes the row and posts the deleteDevice event, and any other code shows the
     * failure toast. Every parsed message hides the loading indicator. Any exception, including a
     * message without an action, is printed and skips hideLoading.
     */
    @Override
    public <T> void handleMessage3(String json, T data) {
        try {

            BaseMsg baseMsg = JsonUtils2.fromJson(json, BaseMsg.class);
            if (baseMsg.getAction().equals("devDeleteResp")) {
                if (baseMsg.getCode() == 1400018) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.failed_to_delete_the_device_is_offline));
                } else if (baseMsg.getCode() == 200) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.device_deleted_successfully));
                    removeCurrentDeviceFromList();
                    d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(18, "deleteDevice"));
                } else {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.deletion_failed_));
                }
            }
            hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the sub-device delete over the socket instead of HTTP. The message looks like
     * {"action":"devDelete","params":{"devTid","ctrlKey","subDevTid"[,"randomToken"]}}, with the
     * parent's devTid and ctrlKey. A null response is allowed here and simply omits the token.
     * handleMessage3 receives the reply.
     */
    @Override
    public void onSubDeviceDeleted(DeleteSubDeviceResponse response) {
        String parentDevTid = currentDevice.getParentDevTid();
        String parentCtrlKey = currentDevice.getParentCtrlKey();
        String subDevTid = currentDevice.getDevTid();
        String randomToken = "";
        if (response != null && !TextUtils.isEmpty(response.getRandomToken())) {
            randomToken = response.getRandomToken();
        }
        Map<String, String> params = new HashMap<>();
        params.put("devTid", parentDevTid);
        params.put("ctrlKey", parentCtrlKey);
        params.put("subDevTid", subDevTid);
        if (!TextUtils.isEmpty(randomToken)) {
            params.put("randomToken", randomToken);
        }
        Map<String, Object> snConnectMsg = new HashMap<>();
        snConnectMsg.put("action", "devDelete");
        snConnectMsg.put("params", params);
        sendMessage(JsonUtils2.toJson(snConnectMsg));
        showLoading();
    }

    @Override
    public void handleMessage2(final EventMessage2 msg) {
        int type = msg.code;
        // Event 18 reloads the screen through initData, except when its data is "deleteDevice",
        // the tag this class posts after its own deletions.
        if (type == 18) {
            if (!"deleteDevice".equals(msg.data)) {
                initData();
            }
        } else if (type == 41) {
            showFamily(families.get(familyIndex));
        } else if (type == 77) {
            NotificationMessage notificationMessage = ((StatusNotificationEvent) msg.data).getNotificationMessage();
            SceneRegisterStatusMessage statusMessage = (SceneRegisterStatusMessage) notificationMessage.getStatusMessage();
            if (statusMessage.getStatusCode() == ConfigStatus.SUCCESS.code && notificationMessage.getSrc() == currentSetting.address) {
                NodeInfo node = MeshManager.getInstance().meshInfo.getDeviceByMeshAddress(notificationMessage.getSrc());
                // An add stores the reporting node into the scene, and a remove drops it by mesh
                // address. The scene and mesh info are then saved before the next item is taken.
                if (currentSetting.add) {
                    currentScene.saveFromDeviceInfo(node);
                } else {
                    currentScene.removeByAddress(node.meshAddress);
                }

                MeshManager.getInstance().meshInfo.saveScene(currentScene);
                MeshManager.getInstance().meshInfo.saveOrUpdate(this);

                // pendingScenes and pendingSettings are polled together, so they must stay paired
                // by position. Once both are empty, currentScene becomes null and nothing more is
                // sent.
                currentScene = pendingScenes.poll();
                currentSetting = pendingSettings.poll();
                if (currentScene != null) {
                    int appKeyIndex = MeshManager.getInstance().meshInfo.getDefaultAppKeyIndex();
                    // The next setting decides between a scene store and a scene delete, sent to
                    // its address with the default app key index.
                    GenericMessage message = currentSetting.add ? SceneStoreMessage.getSimple(currentSetting.address, appKeyIndex, currentScene.id, true, 1) : SceneDeleteMessage.getSimple(currentSetting.address, appKeyIndex, currentScene.id, true, 1);
                    MeshService.getInstance().sendMeshMessage(message);
                }
            }
        } else if (type == 86) {
            if (pendingDelete) {
                deleteNextDevice();
            }
        } else if (type == 87) {
            if (pendingDelete) {
                return;
            }
            deleteNextDevice();
        }
    }

    /**
     * Paired FIFO queues of scene changes, consumed one at a time as each status reply arrives.
     */
    public LinkedList<SettingModel> pendingSettings = new LinkedList<>();
    public LinkedList<Scene> pendingScenes = new LinkedList<>();
    /**
     * Mesh addresses awaiting removal, consumed from the front.
     */
    public List<Integer> pendingAddresses = new ArrayList<>();

    /**
     * Removes one queued node per call: for example, with [5, 9] it removes 5 and leaves [9]. An
     * empty queue does nothing and leaves busy unchanged. The method is synchronized, so two
     * events cannot take the same head address.
     */
    public final synchronized void deleteNextDevice() {
        if (!pendingAddresses.isEmpty()) {
            int address = pendingAddresses.get(0);
            pendingAddresses.remove(0);
            // Passing null drops every runnable and message queued on handler, not just one.
            handler.removeCallbacksAndMessages(null);
            // The node is removed from the mesh service and from the stored mesh info, which is
            // saved before the application is flagged with pendingInit.
            MeshService.getInstance().removeDevice(address);
            MeshManager.getInstance().meshInfo.removeDeviceByMeshAddress(address);
            MeshManager.getInstance().meshInfo.saveOrUpdate(MainApplication.sInstance);
            MainApplication.sInstance.pendingInit = true;
            // busy is cleared before hideLoading, otherwise the override would skip hiding the
            // indicator.
            busy = false;
            hideLoading();
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity.
     */
    public Handler handler = new Handler();

    /**
     * Removes the row at folderIndex and deviceIndex from the adapter data; for example, 0 and 2
     * remove the third device of the first folder. It then forces delete buttons on, shows a toast
     * for non-SUB devices and calls showFamily to reload the family from the server.
     */
    public final void removeCurrentDeviceFromList() {
        if (folderIndex == -1 && deviceIndex == -1) {
            return;
        }

        DevicesResponse removedDevice = ((FamilyFolderResponse) deviceAdapter.data.get(folderIndex)).getDeviceList().get(deviceIndex);
        ((FamilyFolderResponse) deviceAdapter.data.get(folderIndex)).getDeviceList().remove(deviceIndex);
        // Delete buttons are set visible here regardless of mIsEditDevice.
        deviceAdapter.showDeleteButton = true;
        deviceAdapter.notifyDataSetChanged();
        // SUB deletions are confirmed in handleMessage3, which already shows this toast.
        if (!"SUB".equals(removedDevice.getDevType())) {
            ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.device_deleted_successfully));
        }
        showFamily(this.families.get(familyIndex));
    }

    /**
     * A SUB device's key is its parent ctrlKey followed by its devTid, so parent "K1" and devTid
     * "T9" give "K1T9". Any other device type uses its own ctrlKey.
     */
    public final String getDeviceKey(DevicesResponse device) {
        String ctrlKey = "";
        if (device.getDevType().equals("SUB")) {
            ctrlKey = device.getParentCtrlKey() + device.getDevTid();
        } else {
            ctrlKey = device.getCtrlKey();
        }
        return ctrlKey;
    }

    /**
     * Builds a map from mid to frame type, where a later frame with the same mid overwrites an
     * earlier one. Trigger mode applies status mode 1 with register checking on; otherwise it
     * applies status mode 2 with checking off. Loading is hidden in both cases.
     */
    @Override
    public void showDevices(List<DeviceFrameBean> data) {
        JsonUtils2.toJson(data);
        if (isDeviceTrigger) {
            HashMap<String, Integer> map = new HashMap<>();
            for (DeviceFrameBean item : data) {
                map.put(item.getMid(), item.getFrameType());
                item.getMid();
            }
            List<Integer> maps = new ArrayList<>();
            maps.add(0);
            maps.add(1);
            deviceAdapter.statusMode = 1;
            deviceAdapter.statusMap = map;
            deviceAdapter.checkRegister = true;
            deviceAdapter.notifyDataSetChanged();
        } else {

            HashMap<String, Integer> map = new HashMap<>();
            for (DeviceFrameBean item : data) {
                map.put(item.getMid(), item.getFrameType());
            }

            List<Integer> maps = new ArrayList<>();
            maps.add(0);
            maps.add(2);
            deviceAdapter.statusMode = 2;
            deviceAdapter.statusMap = map;
            deviceAdapter.checkRegister = false;
            deviceAdapter.notifyDataSetChanged();

        }
        hideLoading();
    }

}
