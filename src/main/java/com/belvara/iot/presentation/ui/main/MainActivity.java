/*
 * Hosts the four bottom-tab screens and ties app start-up to the Bluetooth mesh network, the
 * account and push services, and device location. setupServices runs when login info exists in
 * initData and again on event code 56. It connects remote services, loads the profile and
 * third-party bindings, binds push tokens and requests permissions. Scene storage on mesh nodes
 * works as a queue: event code 78 fills pendingScenes and pendingSettings in pairs, and
 * sendNextScene sends one store or delete message for the next pair. Each successful scene status
 * from the expected address (code 77) records the result and sends the next pair. Tab fragments
 * are created lazily in switchTab and picked up again in onAttachFragment after recreation.
 */
package com.belvara.iot.presentation.ui.main;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.ErrorResponse;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.AccountResponse;
import com.belvara.iot.bean.BaseMsg;
import com.belvara.iot.bean.SettingModel;
import com.belvara.iot.bean.ThirdPlatformResponse;
import com.belvara.iot.bean.mesh.NodeInfo;
import com.belvara.iot.bean.mesh.Scene;
import com.belvara.iot.presentation.ui.home.MyHomeFragment;
import com.belvara.iot.presentation.ui.mine.MineFragment;
import com.belvara.iot.presentation.ui.scene.SmartSceneFragment;
import com.belvara.iot.presentation.ui.serve.ServeFragment;
import com.belvara.iot.view.component.MainActivityTabView;
import com.telink.ble.mesh.core.message.MeshSigModel;
import com.telink.ble.mesh.core.message.NotificationMessage;
import com.telink.ble.mesh.core.message.config.ConfigStatus;
import com.telink.ble.mesh.core.message.generic.GenericMessage;
import com.telink.ble.mesh.core.message.scene.SceneDeleteMessage;
import com.telink.ble.mesh.core.message.scene.SceneRegisterStatusMessage;
import com.telink.ble.mesh.core.message.scene.SceneStoreMessage;
import com.telink.ble.mesh.foundation.Event;
import com.telink.ble.mesh.foundation.EventListener;
import com.telink.ble.mesh.foundation.MeshConfiguration;
import com.telink.ble.mesh.foundation.MeshService;
import com.telink.ble.mesh.foundation.event.StatusNotificationEvent;
import com.telink.ble.mesh.foundation.parameter.AutoConnectParameters;
import com.telink.ble.mesh.util.MeshLogger;

import app.common.log.Logger2;
import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.main.MainActivityCallback;
import app.main.SoundBindObserver;
import app.account.AccountContract;
import app.account.AccountPresenter;
import app.message.center.MessageCallbacks;
import app.message.center.MessagePresenter;
import app.ui.helper.DeviceUrlUtils;
import app.ui.helper.MeshManager;
import lib.iot.app.util.NavBarHelper;
import app.iot.common.event.message.EventMessage2;
import app.common.json.ActivityStack;
import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.permission.PermissionManager;
import app.common.cache.EventBus2;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Also listens for tab clicks, third-party binding and push-tag results, profile loading and mesh
 * event-bus events; the mesh listeners are added in initView and removed in onDestroy.
 */
public class MainActivity extends AppBaseActivity implements MainActivityTabView.MainTabSelectListener, MessageCallbacks.ThirdPartyBindListener, AccountContract.ProfileCallback, MessageCallbacks.PushTagListener, EventListener<String> {
    public FragmentManager fragmentManager;
    @BindView(R.id.bottom_tab)
    public MainActivityTabView mBottomTab;
    public MyHomeFragment homeFragment;
    public SmartSceneFragment sceneFragment;
    public ServeFragment serveFragment;
    public MineFragment mineFragment;

    /**
     * Set true when a profile arrives in onProfileLoaded; nothing in this class sets it back to
     * false.
     */
    public static boolean loggedIn = false;

    /**
     * Set in initView; onDestroy clears it only while it still refers to the activity being
     * destroyed, so tearing down an older instance never clears a newer one.
     */
    public static MainActivity instance;

    /**
     * Becomes true only when onProfileLoaded could load weather through an existing home fragment;
     * onWindowFocusChanged checks it and loads weather itself when it is false.
     */
    public boolean accountLoaded = false;

    public AccountContract settingPresenter;
    public MessageCallbacks devicePresenter;

    public MessageCallbacks pushPresenter;
    public Handler handler = new Handler();

    public LocationClient locationClient = null;
    public MainLocationListener locationListener = new MainLocationListener();

    /**
     * Header map taken from the application: each key is passed to bindPushTag as the platform
     * name and its value as the token.
     */
    public Map<String, String> tokenMap = null;

    /**
     * Guards onWindowFocusChanged so the first tab is shown only on the first focus gain.
     */
    public boolean firstFocus = true;

    /**
     * Parallel queues: the n-th setting belongs to the n-th scene, and sendNextScene polls both
     * together, so entries must always be added in pairs.
     */
    public LinkedList<SettingModel> pendingSettings = new LinkedList<>();
    public LinkedList<Scene> pendingScenes = new LinkedList<>();

    /**
     * The pair whose message was sent last; code 77 compares the status source with
     * currentSetting.address before advancing. Both become null once the queues run dry.
     */
    public Scene currentScene;
    public SettingModel currentSetting;
    /**
     * Its callback only logs and removes pending what=0 messages; it is used by event code -1.
     */
    public Handler delayHandler;

    /**
     * Any message delivered here continues the scene queue by sending the next pair.
     */
    private Handler delayedHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            continueSceneSync(MainActivity.this);
        }
    };

    public static void continueSceneSync(MainActivity activity) {
        activity.sendNextScene();
    }

    /**
     * Registered in initView and unregistered in onDestroy, so the two must stay paired.
     */
    public BroadcastReceiver sequenceReceiver = new SequenceNumberReceiver();

    /**
     * delayHandler is built here with a callback that returns false after clearing its what=0
     * messages.
     */
    public MainActivity() {
        this.delayHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                Logger2.log(-1, "switchMyMall");
                MainActivity.this.delayHandler.removeMessages(0);
                return false;
            }
        });
    }

    /**
     * Builds a new location client on every call, registers the shared listener and starts it with
     * GPS on and a Wi-Fi cache timeout of 5 * 60 * 1000 = 300000 ms (five minutes). The listener
     * stops and unregisters the client after its first accepted result.
     */
    public static void startLocation(MainActivity activity) {
        activity.locationClient = new LocationClient(activity.getApplicationContext());
        activity.locationClient.registerLocationListener(activity.locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setWifiCacheTimeOut(5 * 60 * 1000);
        option.setEnableSimulateGps(false);
        activity.locationClient.setLocOption(option);
        activity.locationClient.start();
    }

    /**
     * Each call creates new presenters and repeats every request, because it runs from initData
     * and again on event code 56. Push binding takes one of two paths depending on the stored
     * domain preference: a single stored token, or every entry of the application's header map.
     */
    public final void setupServices() {
        int dpi = getResources().getConfiguration().smallestScreenWidthDp;
        MainApplication.sInstance.connectRemote();
        // The network call runs on the io scheduler, and its result is handled on the main thread
        // by SoundBindObserver.
        new ApiClient("https://webapi-openapi.vendor.example", true).getService().getMyVoiceBox("YOUR_APP_ID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SoundBindObserver(this));
        // The profile result comes back through onProfileLoaded, which sets loggedIn and may load
        // weather.
        settingPresenter = new AccountPresenter(this, this);
        ((AccountPresenter) settingPresenter).refreshProfile();
        // The binding list comes back through onBindListLoaded and is stored on the application.
        devicePresenter = new MessagePresenter(this, (MessageCallbacks.ThirdPartyBindListener) this);
        ((MessagePresenter) devicePresenter).loadThirdPartyBinds("YOUR_APP_ID");
        // A second presenter of the same class, registered as the push-tag listener so that bind
        // results reach onPushTagBound.
        pushPresenter = new MessagePresenter(this, (MessageCallbacks.PushTagListener) this);
        // Prefixing with the empty string turns any preference value, including null, into a
        // String ("null" for null), so the equals call below cannot throw.
        String domain = "" + DeviceUtils.getPreference(MainApplication.sInstance, "domain_", "");
        if (domain.equals("partner.example")) {
            pushToken = (String) DeviceUtils.getPreference(this, "GooglePushToken", "");
            // When no token is stored, the preference is read once more after 2000 ms on the
            // content view, and whatever value is read then is bound.
            if (TextUtils.isEmpty(pushToken)) {
                findViewById(android.R.id.content).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pushToken = (String) DeviceUtils.getPreference(MainActivity.this, "GooglePushToken", "");
                        ((MessagePresenter) pushPresenter).bindPushTag(pushToken, "sdm845", DeviceUrlUtils.getLanguageTag(), "google");
                    }
                }, 2000);
            } else {
                ((MessagePresenter) pushPresenter).bindPushTag(pushToken, "sdm845", DeviceUrlUtils.getLanguageTag(), "google");
            }
        } else {
            tokenMap = MainApplication.sInstance.headers;
            // For an empty map, the map is read once more after 2000 ms; if it is still empty, the
            // loop binds nothing.
            if (tokenMap.isEmpty()) {
                findViewById(android.R.id.content).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tokenMap = MainApplication.sInstance.headers;
                        JsonUtils2.saveTokenMap(tokenMap);
                        // One bindPushTag call per entry; for example, a map with two entries
                        // produces two calls, each using its key as the platform name.
                        for (String name : tokenMap.keySet()) {
                            ((MessagePresenter) pushPresenter).bindPushTag(tokenMap.get(name), "sdm845", DeviceUrlUtils.getLanguageTag(), name);
                        }
                    }
                }, 2000);
            } else {
                JsonUtils2.saveTokenMap(tokenMap);
                for (String name : tokenMap.keySet()) {
                    ((MessagePresenter) pushPresenter).bindPushTag(tokenMap.get(name), "sdm845", DeviceUrlUtils.getLanguageTag(), name);
                }
            }
        }
        // Permission results go to MainActivityCallback; an exception from the request is printed
        // and swallowed, so the home refresh below still runs.
        try {
            PermissionManager.getInstance().requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, new MainActivityCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Refreshes only a home tab that already exists; on first start the fragment is created
        // later, in onWindowFocusChanged.
        if (homeFragment != null) {
            homeFragment.refreshData();
        }
    }

    public String pushToken;

    /**
     * Polls one scene and one setting together. If the scene queue is empty, both current fields
     * end up null and nothing is sent, which ends the chain. Otherwise it sends a store message
     * when setting.add is true and a delete message when it is false, addressed to setting.address
     * with the mesh default app key index and the scene id. The next pair goes out only after the
     * matching status arrives under code 77 in handleMessage2.
     */
    public final void sendNextScene() {
        currentScene = pendingScenes.poll();
        currentSetting = pendingSettings.poll();
        if (currentScene == null) return;
        int sceneId = currentScene.id;
        boolean save = currentSetting.add;
        int appKeyIndex = MeshManager.getInstance().meshInfo.getDefaultAppKeyIndex();
        GenericMessage sceneMessage;
        if (currentSetting.add) {
            sceneMessage = SceneStoreMessage.getSimple(currentSetting.address, appKeyIndex, currentScene.id, true, 1);
        } else {
            sceneMessage = SceneDeleteMessage.getSimple(currentSetting.address, appKeyIndex, currentScene.id, true, 1);
        }
        MeshManager.getInstance().enqueueMessage(sceneMessage);
    }

    /**
     * Parses the message as JSON and stores its message id on the application; a parse failure is
     * printed and leaves the previous value unchanged.
     */
    @Override
    public <T> void handleMessage3(String message, T data) {
        try {
            MainApplication.sCurrentIndex = JsonUtils2.fromJson(message, BaseMsg.class).getMsgId();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches app event-bus messages by their numeric code; any other code is ignored.
     */
    @Override
    public void handleMessage2(EventMessage2 event) {
        switch (event.code) {
            // Restarts mesh auto-connect and then reruns the full service setup.
            case 56:
                MeshService.getInstance().autoConnect(new AutoConnectParameters());
                setupServices();
                break;
            case 77:
                // Acts only while a scene pair is in flight. The event data must be a status
                // notification carrying a scene register status for these casts to succeed.
                if (currentSetting != null) {
                    Object extraObj;
                    extraObj = event.data;
                    StatusNotificationEvent ev = (StatusNotificationEvent) extraObj;
                    NotificationMessage notificationMessage = ev.getNotificationMessage();
                    SceneRegisterStatusMessage sceneRegisterStatusMessage = (SceneRegisterStatusMessage) notificationMessage.getStatusMessage();
                    // Advances only on a success status whose source equals the current setting's
                    // address; a failure or a reply from another node leaves the queue where it
                    // is.
                    if (sceneRegisterStatusMessage.getStatusCode() == ConfigStatus.SUCCESS.code) {
                        if (notificationMessage.getSrc() == currentSetting.address) {
                            NodeInfo node = MeshManager.getInstance().meshInfo.getDeviceByMeshAddress(notificationMessage.getSrc());
                            // An add records the node in the scene and a delete removes it by mesh
                            // address; the scene and the whole mesh info are persisted before the
                            // next message is sent.
                            if (currentSetting.add) {
                                currentScene.saveFromDeviceInfo(node);
                            } else {
                                currentScene.removeByAddress(node.meshAddress);
                            }
                            MeshManager.getInstance().meshInfo.saveScene(currentScene);
                            MeshManager.getInstance().meshInfo.saveOrUpdate(this);

                            sendNextScene();
                        }
                    }
                }
                break;
            case 78:
                // The data is a mesh address string used to find the node; an element address of
                // -1 means the node has no scene server model, so nothing is queued.
                String meshAddress = event.data.toString();
                NodeInfo node = MeshManager.getInstance().findNode(meshAddress);
                int eleAdr = node.getTargetEleAdr(MeshSigModel.SIG_MD_SCENE_S.modelId);
                if (eleAdr != -1) {
                    // Queues scene ids 1 through 8 (i runs from 1 while below 9), each paired with
                    // a store setting for that element, giving 8 pairs.
                    for (int i = 1; i < 9; i ++) {
                        Scene scene = new Scene();
                        scene.id = i;
                        pendingScenes.add(scene);
                        pendingSettings.add(new SettingModel(eleAdr, true));
                    }
                }
                break;
            case -1:
                // When the service tab has not been created yet, a what=0 message is posted to
                // delayHandler after 100 ms; selecting tab 2 then creates the tab or shows it.
                if (serveFragment == null) {
                    delayHandler.sendEmptyMessageDelayed(0, 100);
                }
                mBottomTab.selectTab(2);
                break;
            // Reloads the third-party binding list, whose result goes to onBindListLoaded.
            case 16:
                ((MessagePresenter) devicePresenter).loadThirdPartyBinds("YOUR_APP_ID");
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Installs the push dispatcher, wires tab clicks and stores the fragment manager, which
     * switchTab needs before it first runs. Services start here only when login info exists.
     */
    @Override
    public void initData() {
        DeviceUtils.pushMessageInterface = new app.push.PushDispatcher(new app.push.PushService2(getApplicationContext()), new data.family.FolderMapHolder());
        mBottomTab.setOnTabClick(this);
        fragmentManager = getSupportFragmentManager();
        if (MainApplication.sInstance.getLoginInfo() != null) {
            setupServices();
        }
    }


    /**
     * Tries mesh auto-connect first. If that throws, the service is initialised from the stored
     * mesh info, every node's state is reset (on/off -1, lum and temp 0) and auto-connect is tried
     * again.
     */
    @Override
    public void initView() {
        try {
            MeshService.getInstance().autoConnect(new AutoConnectParameters());
        } catch (Exception e) {
            MeshService.getInstance().init(this, MeshManager.getInstance());
            MeshConfiguration meshConfiguration = MeshManager.getInstance().meshInfo.convertToConfiguration();
            // link old mesh info
            MeshService.getInstance().setupMeshNetwork(meshConfiguration);

            MeshService.getInstance().checkBluetoothState();
            List<NodeInfo> nodeInfos = MeshManager.getInstance().meshInfo.nodes;
            if (nodeInfos != null) {
                for (NodeInfo n : nodeInfos) {
                    n.setOnOff(-1);
                    n.lum = 0;
                    n.temp = 0;
                }
            }
            MeshService.getInstance().autoConnect(new AutoConnectParameters());
            e.printStackTrace();
        }
        instance = this;
        // When the saved state carries the destroy flag, fragments picked up by onAttachFragment
        // are removed and their references cleared, so switchTab builds new ones rather than
        // reusing the restored instances.
        if (savedState != null) {
            if (savedState.getBoolean("isMainActivityDestroy", false)) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                if (homeFragment != null) {
                    ft.remove(homeFragment);
                }
                if (sceneFragment != null) {
                    ft.remove(sceneFragment);
                }
                if (serveFragment != null) {
                    ft.remove(serveFragment);
                }
                if (mineFragment != null) {
                    ft.remove(mineFragment);
                }
                ft.commit();
                homeFragment = null;
                sceneFragment = null;
                serveFragment = null;
                mineFragment = null;
            }

        }
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        bluetoothAdapter.isEnabled();
        // Mesh login, disconnect and empty-mesh events are delivered to performed; onDestroy
        // removes all three listeners.
        MeshManager.getInstance().eventBus.addEventListener("com.telink.ble.mesh.EVENT_TYPE_AUTO_CONNECT_LOGIN", this);
        MeshManager.getInstance().eventBus.addEventListener("com.telink.ble.mesh.EVENT_TYPE_DISCONNECTED", this);
        MeshManager.getInstance().eventBus.addEventListener("com.telink.ble.mesh.MESH_EMPTY", this);

        // Each broadcast with this action raises the mesh sequence number through
        // SequenceNumberReceiver.
        IntentFilter intentFilter = new IntentFilter("com.leixunke.updateblueNumber");
        registerReceiver(sequenceReceiver, intentFilter);
    }

    /**
     * Hides every existing tab fragment, then adds the chosen one on first use or shows it again,
     * all in one transaction, so only one tab is visible. Ids 0 to 3 are home, scene, service and
     * mine; any other id hides them all and shows none. Tabs 0 and 3 set an immersive status bar
     * plus bottom padding, while tabs 1 and 2 set a dark status bar.
     */
    public final void switchTab(int tabId) {
        FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
        if (homeFragment != null) {
            fragmentTransaction.hide(homeFragment);
        }
        if (sceneFragment != null) {
            fragmentTransaction.hide(sceneFragment);
        }
        if (serveFragment != null) {
            fragmentTransaction.hide(serveFragment);
        }
        if (mineFragment != null) {
            fragmentTransaction.hide(mineFragment);
        }
        switch (tabId) {
            case 0:
                EventBus2.setImmersive(MainActivity.this);
                adjustContentPadding(true);
                if (homeFragment == null) {
                    homeFragment = new MyHomeFragment();
                    fragmentTransaction.add(R.id.fl_content, homeFragment);
                } else {
                    fragmentTransaction.show(homeFragment);
                }
                break;
            case 1:
                EventBus2.setStatusBarDark(MainActivity.this, true);
                if (sceneFragment == null) {
                    sceneFragment = new SmartSceneFragment();
                    fragmentTransaction.add(R.id.fl_content, sceneFragment);
                } else {
                    fragmentTransaction.show(sceneFragment);
                }
                break;
            case 2:
                EventBus2.setStatusBarDark(MainActivity.this, true);
                if (serveFragment == null) {
                    serveFragment = new ServeFragment();
                    fragmentTransaction.add(R.id.fl_content, serveFragment);
                } else {
                    fragmentTransaction.show(serveFragment);
                }
                break;
            case 3:
                EventBus2.setImmersive(MainActivity.this);
                adjustContentPadding(true);
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    fragmentTransaction.add(R.id.fl_content, mineFragment);
                } else {
                    fragmentTransaction.show(mineFragment);
                }
                break;
        }
        fragmentTransaction.commit();
    }

    /**
     * Pads the bottom of the content view by the navigation bar height only when the device has a
     * navigation bar, otherwise by 0; passing false changes nothing.
     */
    public final void adjustContentPadding(boolean tab) {
        if (tab) {
            int tabHeight = EventBus2.getNavigationBarHeight(MainActivity.this);
            boolean hasNavBar = NavBarHelper.hasNavigationBar(this);
            findViewById(android.R.id.content).setPadding(0, 0, 0, !hasNavBar ? 0 : tabHeight);
        }
    }

    /**
     * Picks up tab fragments that the system reattaches. Only empty references are filled, so a
     * fragment already created by switchTab is never replaced, and a fragment of any other type is
     * ignored.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (homeFragment == null && fragment instanceof MyHomeFragment) {
            homeFragment = (MyHomeFragment) fragment;
        } else {
            if (sceneFragment == null && fragment instanceof SmartSceneFragment) {
                sceneFragment = (SmartSceneFragment) fragment;
            } else if (serveFragment == null && fragment instanceof ServeFragment) {
                serveFragment = (ServeFragment) fragment;
            } else if (mineFragment == null && fragment instanceof MineFragment) {
                mineFragment = (MineFragment) fragment;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Clears the mesh service, unregisters the receiver added in initView and drops this
     * activity's event-bus listeners.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MeshService.getInstance().clear();
        unregisterReceiver(sequenceReceiver);
        MeshManager.getInstance().eventBus.removeEventListener(this);
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onTabSelected(int id) {
        switchTab(id);
    }

    /**
     * A back press exits only when it comes within 2000 ms of the last recorded press; otherwise
     * it shows a toast and records the time. For example, presses at t=0 and t=1500 exit, while
     * presses at t=0 and t=2500 each only show the toast. The back key is always consumed here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - lastClickTime) > 2000) {
                Toast.makeText(this, R.string.str_exit_app, Toast.LENGTH_SHORT).show();
                lastClickTime = System.currentTimeMillis();
            } else {
                ActivityStack activityStack = ActivityStack.getInstance();
                try {
                    activityStack.exit();
                } catch (Exception e) {
                    // failures while closing the app are ignored
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reconnects remote services and the mesh every time the activity returns, and starts a mesh
     * data sync while the application flags pending initialisation.
     */
    @Override
    public void onResume() {
        super.onResume();
        MainApplication.sInstance.connectRemote();
        MeshService.getInstance().autoConnect(new AutoConnectParameters());
        if (MainApplication.sInstance.pendingInit) {
            MeshManager.getInstance().syncMeshData(null);
        }
    }

    /**
     * The first focus gain shows the home tab, which creates homeFragment, and loads weather
     * unless onProfileLoaded has already done so. Later focus changes do nothing here.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && firstFocus) {
            firstFocus = false;
            switchTab(0);
            if (!accountLoaded) {
                homeFragment.loadWeather();
            }
        }
    }

    /**
     * If the home tab does not exist yet, accountLoaded stays false, so onWindowFocusChanged loads
     * weather instead.
     */
    @Override
    public void onProfileLoaded(AccountResponse profile) {
        loggedIn = true;
        if (homeFragment != null) {
            homeFragment.loadWeather();
            accountLoaded = true;
        }
    }

    @Override
    public void onPushTagBound(ErrorResponse response) {

    }

    @Override
    public void onAgeLoaded(int age) {

    }

    /**
     * Stores the binding list on the application for other screens to read.
     */
    @Override
    public void onBindListLoaded(ThirdPlatformResponse response) {
        MainApplication.sThirdPlatform = response;
    }

    @Override
    public void onBindMapLoaded(Map bindMap) {

    }

    /**
     * Adds 256 to the in-memory mesh sequence number on each broadcast; for example, 1000 becomes
     * 1256. Nothing is persisted here.
     */
    public class SequenceNumberReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            MeshManager.getInstance().meshInfo.sequenceNumber += 256;
        }
    }

    /**
     * An empty-mesh event is only logged, and a disconnect drops every callback and message queued
     * on handler. Auto-connect login events are registered but match no branch.
     */
    @Override
    public void performed(Event<String> event) {
        String eventType = event.getType();
        if (event.getType().equals("com.telink.ble.mesh.MESH_EMPTY")) {
            MeshLogger.log("MainActivity#EVENT_TYPE_MESH_EMPTY");
        } else if (event.getType().equals("com.telink.ble.mesh.EVENT_TYPE_DISCONNECTED")) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean isWebSocketEnabled() {
        return true;
    }

    @Override
    public boolean isTitleEnabled() {
        return false;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Checks the account for a device id and bind key. A successful response is cast to
     * StateResult and only logged, while errors are handled by HttpErrorSubscriber.
     */
    public void verifyAccount(String devTid, String bindKey) {
        new ApiClient("https://webapi-openapi.vendor.example", true).getService().checkAccount(devTid, bindKey, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber() {
                    @Override
                    public void onNext(Object response) {
                        StateResult stateResult = (StateResult) response;
                        Logger2.log(18, "111");
                    }
                });
    }

    /**
     * A result whose type code is 505 is ignored and the client keeps running. Any other result
     * stores latitude and longitude on the application, then stops the client and unregisters this
     * listener, so only one accepted fix is used.
     */
    public class MainLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            double latitude = location.getLatitude();    //获取纬度信息
            double longitude = location.getLongitude();    //获取经度信息
            float radius = location.getRadius();    //获取定位精度
            String coorType = location.getCoorType();
            int errorCode = location.getLocType();

            if (errorCode == 505) {
                return;
            }

            MainApplication.sOffsetX = latitude;
            MainApplication.sOffsetY = longitude;

            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);

            // Shows and loads weather at most once per home fragment, and only if the fragment and
            // its weather view exist; weatherLocated blocks a repeat.
            if (homeFragment != null && !homeFragment.weatherLocated && homeFragment.weatherParent != null) {
                homeFragment.weatherParent.setVisibility(View.VISIBLE);
                homeFragment.loadWeather();
                homeFragment.weatherLocated = true;
            }

        }

    }
}
