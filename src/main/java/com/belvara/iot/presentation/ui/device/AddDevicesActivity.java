/*
 * Shows the setup guide for one product passed in the intent under "productsBean", then starts the
 * matching add-device flow once the user ticks the confirmation row. initData fills the guide
 * image, description and button labels. onViewClicked branches on product type and access way, and
 * startAddFlow dispatches on the class from getMidType and then on bindType. Results come back
 * through the DeviceListener methods, via observers built with the presenter whose view is this
 * activity, and through onScanSuccess for QR scans. initData must run before any click, because it
 * sets bindType and the presenter that later steps read.
 */
package com.belvara.iot.presentation.ui.device;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrManager;

import com.gcssloop.encrypt.base.TextUtils;
import com.google.gson.Gson;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.ErrorResponse;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.bean.DeviceArrayResponse;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.FamilyResponse;
import com.belvara.iot.bean.GatewayResponse;
import com.belvara.iot.bean.ProductsBean;
import com.belvara.iot.bean.ScanCodeDeviceResponse;
import com.belvara.iot.bean.ThirdPlatformResponse;
import com.belvara.iot.presentation.ui.localgateway.LocalGatewayGuideWifiActivity;
import com.belvara.iot.presentation.ui.sound.SoundProgressActivity;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.dialog.SelectGatewayDialog;
import com.telink.ble.mesh.foundation.MeshService;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import app.api.ApiClient;
import app.device.callback.ScanCodeObserver;
import app.device.callback.DeviceListPresenter;
import app.device.callback.GatewayListObserver;
import app.device.callback.ErrorResponseObserver;
import app.device.callback.DevicesObserver;
import app.device.listener.DeviceListener;
import app.ui.helper.DeviceUrlUtils;
import app.ui.dialog.PopupItemClickListener;
import app.ui.dialog.SelectPopup;
import app.iot.common.event.message.EventMessage2;
import app.common.json.ActivityStack;
import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.callback2.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements title clicks, DeviceListener results and QR scan results, so this same instance is
 * handed to the title view, the presenter and QrManager.
 */
public class AddDevicesActivity extends BaseMvpActivity<DeviceListPresenter> implements TitleView.OnTitleClickListener, DeviceListener, QrManager.OnScanResultCallback {


    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.iv_devices_logo)
    public ImageView mIvDevicesLogo;
    @BindView(R.id.tv_config_desc)
    public TextView mTvConfigDesc;
    @BindView(R.id.iv_check_box)
    public ImageView mIvCheckBox;
    @BindView(R.id.tv_check_name)
    public TextView mTvCheckName;
    @BindView(R.id.btn_add_devices)
    public Button mBtnAddDevices;
    /**
     * Product from the launching intent; if the extra is absent it stays null, and initData then
     * sets no texts and leaves bindType unset.
     */
    public ProductsBean productsBean = null;
    /**
     * Confirmation state toggled by the check row; while false the add button does nothing.
     */
    public boolean checked = false;
    /**
     * Written by the gateway dialog's select listener in showDeviceArray.
     */
    public GatewayResponse selectedGateway = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_add;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        mViewTitle.setOnTitleClick(this);
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.add_device), true, false);
        // getSerializableExtra can yield null here; the rest of initData reads productsBean only
        // inside the null check below.
        productsBean = (ProductsBean) getIntent().getSerializableExtra("productsBean");
        Gson gson = new Gson();
        String gsonStr = gson.toJson(productsBean);
        // The presenter's view is set to this activity so results routed through the presenter can
        // reach the DeviceListener methods here.
        presenter = new DeviceListPresenter();
        presenter.view = this;
        // Draws the initial unchecked look, since checked starts false: empty box and gray add
        // button.
        updateCheckState(checked);
        if (productsBean!=null) {
            // Only the first config image is used, and only when the list exists, is non-empty and
            // its first entry is non-null; otherwise the else branch shows a fixed placeholder.
            if (productsBean.getConfigDescImg()!=null&&productsBean.getConfigDescImg().size()>0&&productsBean.getConfigDescImg().get(0)!=null){
                String imagUrl=productsBean.getConfigDescImg().get(0);
                // GIF URLs go through a separate request. Other images get a placeholder, and
                // which of two drawables depends on AppUtils.isChinese().
                if(imagUrl.endsWith(".gif")){
                    Glide.with(this).load(imagUrl).into(new DrawableImageViewTarget(mIvDevicesLogo) {
                        @Override
                        protected void setResource(Drawable resource) {
                            // An animated GIF plays 10000 times.
                            if (resource instanceof GifDrawable) ((GifDrawable) resource).setLoopCount(10000);
                            super.setResource(resource);
                        }
                    });
                } else if (d.i.a.a.d.m.q.AppUtils.isChinese()){
                    Glide.with(this).load(productsBean.getConfigDescImg().get(0))
                            .placeholder(R.drawable.ic_config_guide_placeholder)
                            .into(mIvDevicesLogo);
                } else {
                    Glide.with(this).load(productsBean.getConfigDescImg().get(0))
                            .placeholder(R.drawable.ic_config_guide_placeholder_en)
                            .into(mIvDevicesLogo);
                }
            } else {
                if (d.i.a.a.d.m.q.AppUtils.isChinese()) mIvDevicesLogo.setImageResource(R.drawable.ic_config_guide_placeholder);
                else mIvDevicesLogo.setImageResource(R.drawable.ic_config_guide_placeholder_en);
            }
            // An empty description hides the text view; otherwise it is made visible and filled.
            if (TextUtils.isEmpty(productsBean.getConfigDesc())) {
                mTvConfigDesc.setVisibility(View.GONE);
            } else {
                mTvConfigDesc.setVisibility(View.VISIBLE);
                mTvConfigDesc.setText(productsBean.getConfigDesc());
            }
            // bindType is kept in the field so startAddFlow can switch on it later.
            String midType = getMidType(productsBean.getMid());
            bindType = productsBean.getBindType();
            // Label choice: a "roomeSub" mid gives complete, otherwise bind type "QRSCAN" gives
            // scan_qr, otherwise start_add_device. Example: an unlisted mid with bindType "WIFI"
            // is classed "hekrDevice" and gets start_add_device.
            mBtnAddDevices.setText(midType.equals("roomeSub") ? getString(R.string.complete) : getString(bindType.equals("QRSCAN") ? R.string.scan_qr : R.string.start_add_device));
            // Check-row text: power-on hint for "roomeBluetooth", operation-complete for
            // "roomeSub", the distribution-network confirmation for every other class.
            mTvCheckName.setText(midType.equals("roomeBluetooth") ? getString(R.string.device_power_on) : midType.equals("roomeSub") ? getString(R.string.opera_complete):MainApplication.sInstance.getString(R.string.confirm_that_the_equipment_is_in_the_distribution_network_state));
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    /**
     * Shared handler for the add button and the check row; the view binding class routes both ids
     * here.
     */
    @OnClick({R.id.btn_add_devices, R.id.ll_check_box})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_devices:
                // With the box unticked the tap is ignored, matching the gray background set by
                // updateCheckState.
                if (!checked) return;
                // Branch order matters: a "SUB" product always gets the gateway/local popup even
                // if its access way lists BLUETOOTH; the BLUETOOTH test applies only to other
                // products, and the rest go straight to startAddFlow.
                if (productsBean.getProductType().equals("SUB")) {
                    // Item order fixes the positions the listener below matches: 0 is select
                    // gateway, 1 is try local network.
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(MainApplication.sInstance.getString(R.string.select_gateway));
                    arrayList.add(MainApplication.sInstance.getString(R.string.try_localized_distribution_network));
                    SelectPopup selectPopup = new SelectPopup(this, arrayList);
                    // Build and show the bottom popup unless it is already showing
                    PopupWindow shownPopup = selectPopup.popupWindow;
                    if (shownPopup == null || !shownPopup.isShowing()) {
                        View popupView = LayoutInflater.from(selectPopup.context).inflate(R.layout.bottom_pop, null);
                        ListView listView = (ListView) popupView.findViewById(R.id.listView);
                        listView.setAdapter(new ArrayAdapter<>(selectPopup.context, R.layout.item_array, selectPopup.items));
                        listView.setOnItemClickListener(new PopupItemClickListener(selectPopup));
                        // Full width and content height; the background drawable together with
                        // focusable and outside-touchable lets a tap outside or back close the
                        // popup.
                        selectPopup.popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        selectPopup.popupWindow.setBackgroundDrawable(new BitmapDrawable());
                        selectPopup.popupWindow.setFocusable(true);
                        selectPopup.popupWindow.setOutsideTouchable(true);
                        selectPopup.popupWindow.setAnimationStyle(R.style.PopWindowStyle);
                        selectPopup.popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
                        selectPopup.popupWindow.setOnDismissListener(selectPopup);
                        // Dims the activity to half opacity while the popup is up; selectPopup
                        // itself is the dismiss listener.
                        selectPopup.setBackgroundAlpha(0.5F);
                        popupView.findViewById(R.id.cancel).setOnClickListener(selectPopup::dismiss);
                    }
                    // The listener is attached after the popup is shown. Position 0 runs the
                    // normal add flow; position 1 opens the local gateway Wi-Fi guide with the
                    // product as JSON under "deviceInfo".
                    selectPopup.listener = position -> {
                        switch (position) {
                            case 0: {
                                // hideLoading here also re-enables the add button through the
                                // override below.
                                hideLoading();
                                startAddFlow();
                            }
                            break;
                            case 1: {
                                startActivity(new Intent(this, LocalGatewayGuideWifiActivity.class)
                                        .putExtra("deviceInfo", JsonUtils2.toJson(productsBean)));
                            }
                            break;
                        }
                    };
                } else if (productsBean.getAccessWay() != null && productsBean.getAccessWay().contains("BLUETOOTH")) {
                    // With the adapter on, the Bluetooth search screen gets the product under
                    // "products"; otherwise a dialog shows the disabled message and its result
                    // callback asks MeshService to enable Bluetooth.
                    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (mBluetoothAdapter.isEnabled()) {
                        startActivity(new Intent(this, BluetoothSearchActivity.class)
                                .putExtra("products", productsBean));
                    } else {
                        createProgressDialog(this, "", MainApplication.sInstance.getString(R.string.bluetooth_disabled), true).resultCallback = new ResultCallback() {
                            @Override
                            public void onResult() {
                                MeshService.getInstance().enableBluetooth();
                            }
                        };
                    }
                } else {
                    startAddFlow();
                }
                break;
            case R.id.ll_check_box:
                // Toggle, then redraw; the new value decides whether the next add-button tap acts.
                checked = !checked;
                updateCheckState(checked);
                break;
        }
    }

    /**
     * Checks mid and user id, then dispatches. The three roome classes first need third-party
     * platform content; "roomeSub" then refreshes and closes screens, while "roomeBluetooth" and
     * "roomeWifi" take no further step here. Every other mid switches on bindType.
     */
    public final void startAddFlow() {
        // Shared third-party platform data; null or empty content means none is linked, which the
        // roome classes report with bind_mm_tips.
        ThirdPlatformResponse thirdPlatformMaps = MainApplication.sThirdPlatform;
        String mid = productsBean.getMid();
        String userId = MainApplication.sInstance.getAccountInfo().getUid();
        // length() below 1 means an empty string; an empty mid or uid shows a toast and stops the
        // flow.
        if (mid.length() < 1) {
            ToastUtils2.showToast(this, R.string.empty_mid);
            return;
        }
        if (userId.length() < 1) {
            ToastUtils2.showToast(this, R.string.empty_uid);
            return;
        }
        String midType = getMidType(mid);
        if (getMidType(mid).equals("roomeBluetooth")) {
            if (thirdPlatformMaps == null || thirdPlatformMaps.getContent().size() <= 0) {
                ToastUtils2.showToast(this, R.string.bind_mm_tips);
                return;
            }
        } else if (getMidType(mid).equals("roomeSub")) {
            if (thirdPlatformMaps != null && thirdPlatformMaps.getContent().size() > 0) {
                // Posts EventMessage2 with code 16 and "refreshRoome", then closes the product
                // list screen from the activity stack and this screen.
                d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(16, "refreshRoome"));
                ActivityStack.getInstance().finishActivity(DeviceProductListActivity.class);
                finish();
            } else {
                ToastUtils2.showToast(this, R.string.bind_mm_tips);
                return;
            }
        } else if (getMidType(mid).equals("roomeWifi")) {
            if (thirdPlatformMaps == null || thirdPlatformMaps.getContent().size() <= 0) {
                ToastUtils2.showToast(this, R.string.bind_mm_tips);
                return;
            }
        } else {
            // bindType was taken from the product in initData.
            switch (bindType) {
                // These three bind types share the Wi-Fi config screen, which receives the product
                // under "products".
                case "SOFT_AP":
                case "WIFI":
                case "ROOM_SOFT_AP":
                    startActivity(new Intent(this, DeviceConfigWifiActivity.class)
                            .putExtra("products", productsBean));
                    break;
                // ROOM_BLE takes no action in this flow.
                case "ROOM_BLE":
                    break;
                case "QRSCAN":
                    // The activity is passed in and implements QrManager.OnScanResultCallback; scans come back
                    // through onScanSuccess(ScanResult).
                    QrManager.getInstance()
                            .init(d.i.a.a.d.m.q.AppUtils.getQrConfig())
                            .startScan(this, this);
                    break;
                // Closes the device list screen from the activity stack, then this screen.
                case "ROOM_SUB": {
                    ActivityStack.getInstance().finishActivity(DeviceListActivity.class);
                    finish();
                }
                break;
                case "ZIG_BEE": {
                    // 获取网关列表给用户挑选
                    mBtnAddDevices.setEnabled(false);
                    // The request runs on the io scheduler and is observed on the main thread;
                    // GatewayListObserver gets the presenter whose view is this activity.
                    new ApiClient("https://webapi-openapi.example", true).getService()
                            .getGatewaysByProduct("YOUR_PID", true, "GATEWAY")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new GatewayListObserver(presenter));
                }
                break;
                // Any other bind type, including null-free unknown values, shows
                // device_not_support.
                default:
                    ToastUtils2.showToast(this, R.string.device_not_support);
                    break;
            }
        }
    }

    /**
     * Keeps the check icon and button background in step with checked; called once from initData
     * and on every toggle.
     */
    public final void updateCheckState(boolean isChecked) {
        if (isChecked) {
            mIvCheckBox.setImageResource(R.drawable.ic_net_checked);
            mBtnAddDevices.setBackgroundResource(R.drawable.btn_login_bg);
        } else {
            mIvCheckBox.setImageResource(R.drawable.ic_check_box_unchecked);
            mBtnAddDevices.setBackgroundResource(R.drawable.btn_login_bg_gray);
        }
    }

    /**
     * Set in initData from the product; read by the button label and by startAddFlow's switch.
     */
    public String bindType;

    /**
     * Exact match against three fixed lists of five, three and four ids gives "roomeBluetooth",
     * "roomeSub" or "roomeWifi"; any other value, null included since equals is called on the
     * literal, gives "hekrDevice".
     */
    public final String getMidType(String mid){
        if ("nKY7XNjlkqkC".equals(mid)||"9MuFOMpJlbbY".equals(mid) ||
                "k8uLr6RbtVbZ".equals(mid)||"GPkFznSE12H7".equals(mid)||
                "QAj64QYv4Sv9".equals(mid)){
            return "roomeBluetooth";
        } else if ("9lXyMiiF2MOd".equals(mid)||
                "oSqP7ClGbZQJ".equals(mid) ||
                "4CfXrdwCc3KV".equals(mid)){
            return "roomeSub";
        } else if ("fsAECL1JU43E".equals(mid)||
                "JMv6I9ioKhNT".equals(mid)||
                "WcxF5xgaD2dK".equals(mid)||
                "3qoQvyM6AH8G".equals(mid)){
            return "roomeWifi";
        } else {
            return "hekrDevice";
        }
    }

    @Override
    public void onScanSuccess(ScanResult scanResult) {
        String result = scanResult.content;
        if (MainApplication.sInstance.getLoginInfo() == null) {
            return;
        }
        // Example: "deviceId=A&clientId=B&productId=C" splits on "&" into three pairs and yields
        // deviceId A, clientId B, productId C. The limit -1 keeps an empty value, so "deviceId="
        // yields an empty id.
        if (result.contains("deviceId") && result.contains("clientId") && result.contains("productId")) {
            // Defaults are the key names themselves, kept when no pair matches.
            String deviceId = "deviceId", clientId = "clientId", productId = "productId";
            String [] keys = result.split("&");
            // Each pair is tested in the order deviceId, productId, clientId, so a pair containing
            // more than one name counts only for the first match.
            for (int i=0; i<keys.length; i++) {
                if (keys[i].contains("deviceId")) {
                    deviceId = keys[i].split("=", -1)[1];
                    // The device id is also stored with the current uid as its key.
                    DeviceUtils.putPreference(this,MainApplication.sInstance.getAccountInfo().getUid(), deviceId);
                } else if (keys[i].contains("productId")) {
                    productId = keys[i].split("=", -1)[1];
                } else if (keys[i].contains("clientId")) {
                    clientId = keys[i].split("=", -1)[1];
                }
            }
            DeviceUtils.putPreference(this,"sound_deviceId", deviceId);
            DeviceUtils.putPreference(this,"sound_productId", productId);
            FamilyResponse familyResponse=MainApplication.sInstance.getFamily();
            // Uses the current family's first folder, so the family needs at least one folder; the
            // product's name and mid come from productsBean.
            SoundProgressActivity.start4(this, deviceId, productsBean.getName(), familyResponse.getFamilyId(), familyResponse.getFolderList().get(0).getFolderId(), productsBean.getMid(), clientId, productId);
            finish();
            return;
        }
        // action "rauth" reads token and an optional type, "bind" reads bindKey and devTid; any
        // other action, or no action, shows qr_not_support.
        HashMap<String, String> params = DeviceUrlUtils.parseUrlParams(result);

        if (params.containsKey("action")) {
            String action = params.get("action");
            switch (action) {
                case "rauth": {
                    String token = params.get("token");
                    String type = params.get("type");
                    // An empty type fetches web status with a DevicesObserver; a non-empty type
                    // fetches web info with an ErrorResponseObserver.
                    if (TextUtils.isEmpty(type)) {
                        DeviceUrlUtils.fetchWebStatus(token, new DevicesObserver(presenter));
                    } else {
                        DeviceUrlUtils.fetchWebInfo(token, new ErrorResponseObserver(presenter));
                    }
                }
                break;
                case "bind": {  // 格式: action=bind&bindKey=XXX&devTid=YYY
                    String bindKey = params.get("bindKey");
                    String devTid = params.get("devTid");
                    DeviceUrlUtils.bindDevice(bindKey, devTid, new ScanCodeObserver(presenter));
                }
                break;
                default: { // 未知操作
                    ToastUtils2.showToast(this, R.string.qr_not_support);
                }
                break;
            }
        } else {
            ToastUtils2.showToast(this, R.string.qr_not_support);
        }
    }

    @Override
    public void showScanResult(ScanCodeDeviceResponse response) {
        JsonUtils2.toJson(response);

        if (response == null) {
            return;
        }

        if (response.getDevType().equals("SUB")) {
            startActivity(new Intent(this, ConfigNetworkFinishActivity.class)
                    .putExtra("devTid", response.getParentDevTid())
                    .putExtra("subDevTid", response.getDevTid())
                    .putExtra("branchNames", JsonUtils2.toJson(response.getBranchNames()))
                    .putExtra("registerId", response.getRegisterId())
                    .putExtra("deviceName", response.getName())
                    .putExtra("mid", response.getMid())
                    .putExtra("ctrlKey", response.getParentCtrlKey()));
        } else {
            startActivity(new Intent(this, ConfigNetworkFinishActivity.class)
                    .putExtra("devTid", response.getDevTid())
                    .putExtra("branchNames", JsonUtils2.toJson(response.getBranchNames()))
                    .putExtra("mid", response.getMid())
                    .putExtra("registerId", response.getRegisterId())
                    .putExtra("deviceName", response.getName())
                    .putExtra("ctrlKey", response.getCtrlKey()));
        }
    }

    @Override
    public void showDevices(DevicesResponse devices) {
        if (devices == null) {
            return;
        }
        // 弹出设备控制页面
        String runVirtual = "1";
        HashMap<String, String> virtualId = new HashMap<>();
        virtualId.put("runVirtual", runVirtual);

        startActivity(new Intent(this, DeviceWebControlActivity.class)
                .putExtra("title", devices.getDeviceName())
                .putExtra("device", devices)
                .putExtra("url", DeviceUrlUtils.buildH5Url(devices, virtualId)));
    }

    @Override
    public void showError(ErrorResponse errorResponse) {
        ToastUtils2.showToast(this, R.string.auth_req);
        finish();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        mBtnAddDevices.setEnabled(true);
    }

    @Override
    public void showDeviceArray(DeviceArrayResponse response) {
        mBtnAddDevices.setEnabled(true);
        hideLoading();
        List<GatewayResponse> gatewayResponses = response.getGatewayResponses();
        if (gatewayResponses == null || gatewayResponses.size() == 0) {
            ToastUtils2.showToast(this, R.string.gateway_add_tips);
            return;
        }
        SelectGatewayDialog dialog = new SelectGatewayDialog(this);
        dialog.show();
        dialog.mTvName.setVisibility(View.VISIBLE);
        dialog.mTvName.setText(R.string.select_gateway);
        dialog.gateways.clear();
        dialog.gateways.addAll(gatewayResponses);
        dialog.adapter.notifyDataSetChanged();
        // The chosen gateway is kept in selectedGateway, for the screen that the dialog starts.
        dialog.selectListener = gateway -> selectedGateway = gateway;
    }
}
