/*
 * Shows the devices of one room (folder) in a grid whose title comes from the launching intent.
 * initData reads folderId and folderName, shows a loading state and asks DevicePresenter for that
 * folder's devices. The result arrives in onDeviceListFetched, which refills the devices list that
 * the adapter built in initView reads, so that adapter must exist before the fetch returns.
 * Separately, initView may start loadDevices, which requests an admin token, stores it on
 * AppState, and records the outcome in StoragePaths.count.
 */
package com.belvara.iot.presentation.ui.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.AccountResponse;
import com.belvara.iot.bean.BaseMsg;
import com.belvara.iot.bean.DeviceArrayResponse;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.presentation.ui.main.MainActivity;
import com.belvara.iot.view.component.TitleView;

import app.device.callback.DeviceCallbacks;
import app.device.callback.DevicePresenter;
import device.list.loader.AppState;
import app.home.listener.RoomDeviceItemClickListener;
import app.home.listener.RoomDevicesActionListener;
import app.home.adapter.DeviceCardAdapter;
import app.util.StoragePaths;
import app.common.json.JsonUtils2;

import java.util.ArrayList;
import java.util.List;

public class RoomDevicesActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, DeviceCallbacks.DeviceArrayFetchCallback {

    public static final String TAG = RoomDevicesActivity.class.getSimpleName();

    /**
     * Held as the interface type and cast to DevicePresenter wherever loadDevices is called.
     */
    public DeviceCallbacks presenter = null;

    @BindView(R.id.view_title)
    public TitleView mViewTitle;

    @BindView(R.id.gv_room_device)
    public GridView mGridView;

    @BindView(R.id.tv_no_data)
    public TextView mTtvNoData;

    /**
     * The adapter is given this same list object, so it is always changed in place; assigning a
     * new list would leave the adapter showing stale data.
     */
    public List<DevicesResponse> devices = new ArrayList<>();
    public DeviceCardAdapter adapter;
    public String folderId;
    public String folderName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_devices;
    }

    @Override
    public boolean isWebSocketEnabled() {
        return true;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        folderId = intent.getStringExtra("folderId");
        folderName = intent.getStringExtra("folderName");
        // The launcher must put a folderName extra; the special name "root" is shown as the
        // whole-house label instead.
        mViewTitle.setTitleContent(folderName.equals("root") ? MainApplication.sInstance.getString(R.string.whole_house) : folderName);
        showDefaultLoading();
        // The activity is passed for both constructor arguments; as DeviceArrayFetchCallback it
        // receives onDeviceListFetched.
        presenter = new DevicePresenter(this, this);
        ((DevicePresenter) presenter).loadDevices(MainApplication.sInstance.getString(R.string.getting_data), folderId);
    }

    @Override
    public void initView() {
        mViewTitle.setTitleContent("");
        setLeftVisible(mViewTitle, true);
        setRightVisible(mViewTitle, false);
        mViewTitle.setOnTitleClick(this);
        adapter = new DeviceCardAdapter(this, devices, R.layout.item_activity_room_devices);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new RoomDeviceItemClickListener(this));

        // Device card actions inside each grid item are routed back to this activity.
        adapter.callback = new RoomDevicesActionListener(this);
        // count is 1 once the admin token was obtained
        if (StoragePaths.count != 1 && MainApplication.sInstance.getLoginInfo() != null) {
            loadDevices();
        }
    }

    /**
     * Runs only while MainActivity.loggedIn is set. It requests a token for the account's phone
     * number. Reply code 0 stores msg.obj as subDevTid and sets count to 1, which keeps initView
     * from requesting again. Any other code sets count to 2. Code 1 registers an admin with the
     * phone number as both account and password; on registration code 0 it calls loadDevices again
     * to fetch the token. Example: reply 1, registration 0, then reply 0 leaves count at 1.
     */
    public final void loadDevices() {
        if (MainActivity.loggedIn) {
            AccountResponse account = MainApplication.sInstance.getAccountInfo();
            // The phone number doubles as the password given to registerAdmin.
            final String psw = account.getPhoneNumber();
            // A no-argument Handler runs handleMessage on the looper of the thread that calls
            // loadDevices.
            AppState.Holder.adminLoginApi.requestToken(account.getPhoneNumber(), new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    new StringBuilder("adminlogin:").append(msg.obj).append("                   what:").append(msg.what).toString();
                    switch (msg.what) {
                        case 0:
                            AppState.Holder.adminLoginApi.subDevTid = (String) msg.obj;
                            StoragePaths.count = 1;
                            break;
                        default:
                            StoragePaths.count = 2;
                            if (1 == msg.what) {
                                AppState.Holder.adminLoginApi.registerAdmin(account.getPhoneNumber(), psw, new Handler() {
                                    @Override
                                    public void handleMessage(Message msg0) {
                                        switch (msg0.what) {
                                            case 0:
                                                refreshDevices(RoomDevicesActivity.this);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });
                            } else {
                                String tId = (String) msg.obj;
                            }
                            break;
                    }
                }
            });
        }
        // Without a loaded profile there is no phone number to ask a token for; calling
        // loadDevices again here would only recurse until the stack overflows.
    }

    /**
     * Static entry point used by the nested handler to restart the token request on the outer
     * activity.
     */
    public static void refreshDevices(RoomDevicesActivity roomDevicesActivity) {
        roomDevicesActivity.loadDevices();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public <T1> void handleMessage3(String msg, T1 data) {
        try {
            BaseMsg base = JsonUtils2.fromJson(msg, BaseMsg.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDeviceListFetched(final DeviceArrayResponse response) {
        // One or more devices shows the grid. A null or empty list shows the no-data text and
        // leaves the previous contents of devices unchanged.
        if (response.getDeviceListResponses() != null && response.getDeviceListResponses().size() >= 1) {
            mTtvNoData.setVisibility(View.GONE);
            mGridView.setVisibility(View.VISIBLE);
            // Clear-then-addAll keeps the list instance the adapter holds; notifyDataSetChanged
            // then redraws it.
            devices.clear();
            devices.addAll(response.getDeviceListResponses());
            adapter.notifyDataSetChanged();
        } else {
            mGridView.setVisibility(View.GONE);
            mTtvNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps command as the message waiting for its answer from the hub.
     */
    public static void setPendingCommand(RoomDevicesActivity roomDevicesActivity, String command) {
        // Stored on the application object, so it outlives this activity, and each call replaces
        // the previous command.
        MainApplication.sInstance.pendingMessage = command;
    }

    /**
     * Static forwarder to sendMessage for callers outside this class.
     */
    public static void notifyMessage(RoomDevicesActivity roomDevicesActivity, String sn) {
        roomDevicesActivity.sendMessage(sn);
    }
}
