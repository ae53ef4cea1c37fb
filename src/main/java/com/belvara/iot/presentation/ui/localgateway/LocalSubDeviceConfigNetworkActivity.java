/*
 * Runs the app side of pairing a sub-device through a gateway on the local network. It sends a
 * start command over the gateway's WebSocket, shows a 100-second progress ring and waits for the
 * gateway to report an "addSubDev" message. initData reads the product, gateway and IP extras;
 * startConfig then registers a listener, sends the command and starts the timer. When the report
 * arrives, the listener saves the device in the "localDevices" preference, replies "addSubDevResp"
 * and stops the search; if the timer runs out first, updateStep(2) shows the failure view and the
 * button retries. The fields step, configBean and subDevTid carry state between the listener, the
 * timer and the button.
 */
package com.belvara.iot.presentation.ui.localgateway;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gcssloop.encrypt.base.TextUtils;
import com.google.gson.reflect.TypeToken;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.BaseMsg;
import com.belvara.iot.bean.ConfigNetworkBean;
import com.belvara.iot.bean.ConfigNetworkResponse;
import com.belvara.iot.bean.DeviceArrayResponse;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.bean.LocalDeviceBean;
import com.belvara.iot.bean.ProductsBean;
import com.belvara.iot.presentation.ui.device.AddDevicesActivity;
import com.belvara.iot.presentation.ui.device.DeviceListActivity;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.widget.roundprogress.RateTextPercentageRing;
import com.belvara.lxlibrary.view.widget.GifView;
import com.zhangke.websocket.SocketListener;
import com.zhangke.websocket.WebSocketHandler;
import com.zhangke.websocket.WebSocketManager;
import com.zhangke.websocket.response.ErrorResponse;

import app.device.callback.DeviceCallbacks;
import app.common.json.ActivityStack;
import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.java_websocket.framing.Framedata;

/**
 * Of the three callback interfaces, only onConfigFailed does any work; the other two methods are
 * empty.
 */
public class LocalSubDeviceConfigNetworkActivity extends AppBaseActivity implements
        TitleView.OnTitleClickListener, DeviceCallbacks.ConfigNetworkCallback, DeviceCallbacks.DeviceArrayReceiveCallback {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.tv_tip_name)
    public TextView mTvTipName;
    @BindView(R.id.tv_tip_sub_name)
    public TextView mTvTipSubName;
    @BindView(R.id.ll_config_network)
    public LinearLayout mLlConfigNetwork;
    @BindView(R.id.roundProgressBar)
    public RateTextPercentageRing mRoundProgressBar;
    @BindView(R.id.iv_second_step)
    public ImageView mIvSecondStep;
    @BindView(R.id.gif_second_step)
    public GifView mGifSecondStep;
    @BindView(R.id.iv_third_step)
    public ImageView mIvThirdStep;
    @BindView(R.id.gif_third_step)
    public GifView mGifThirdStep;
    @BindView(R.id.btn_finish)
    public Button mBtnFinish;
    @BindView(R.id.ll_config_network_finish)
    public LinearLayout mLlConfigNetworkFinish;
    @BindView(R.id.ll_config_network_error)
    public LinearLayout mLlConfigNetworkError;
    @BindView(R.id.configResult)
    public ImageView configResult;

    /**
     * Stays null until initData runs, which is why startConfig and stopConfig check it before use.
     */
    public ConfigCountDownTimer countDownTimer = null;

    /**
     * Serves both as the ring's maximum and as the number of one-second ticks, so 100 ticks times
     * 1000 ms gives a 100000 ms search.
     */
    public int maxProgress = 100;
    public int tickInterval = 1000;

    /**
     * Key passed to WebSocketHandler.getWebSocket to select the gateway connection; it comes from
     * the "ip" extra.
     */
    public String gatewayIp = "";

    /**
     * Holds 0 while searching, 1 after success and 2 after failure; updateStep shows the view for
     * it, and onViewClicked picks the button action from it.
     */
    public int step = 0;

    /**
     * Kept in a field so stopConfig removes the same instance that startConfig added.
     */
    public SocketListener socketListener;
    public String subDevTid;

    public ProductsBean product = null;
    public DevicesResponse gateway = null;
    /**
     * Set after the first handled "addSubDev", so the listener ignores any repeat of that message.
     */
    public boolean finished = false;

    /**
     * Non-null only after an "addSubDev" message was parsed; onFinish treats null as failure.
     */
    public ConfigNetworkBean configBean = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sub_device_config_network;
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle,
                MainApplication.sInstance.getString(R.string.equipment_distribution_network),
                true, false);
        mViewTitle.setOnTitleClick(this);

        mRoundProgressBar.getCircularProgressBar().setCircleWidth(15);
        mRoundProgressBar.setMax(maxProgress);
    }

    @Override
    public void initData() {
        Intent i = getIntent();
        product = (ProductsBean)i.getSerializableExtra("products");
        gateway = (DevicesResponse)i.getSerializableExtra("gateway");
        gatewayIp = i.getStringExtra("ip");
        // 100 * 1000 gives a 100000 ms countdown that ticks once per second.
        countDownTimer = new ConfigCountDownTimer(maxProgress * tickInterval, tickInterval);

        // Must come after the extras are read, because startConfig needs product, gateway and
        // gatewayIp.
        startConfig();

    }

    public final void updateStep(int step) {
        //步骤0-配网中,步骤1-网关发现子设备,步骤2-配网失败

        mBtnFinish.setVisibility(View.INVISIBLE);
        // All panels start hidden, so each case shows exactly one; any step other than 0, 1 or 2
        // leaves all of them hidden.
        mLlConfigNetworkFinish.setVisibility(View.GONE);
        mLlConfigNetworkError.setVisibility(View.GONE);
        mLlConfigNetwork.setVisibility(View.GONE);

        switch (step) {
            case 0:
                mBtnFinish.setText(MainApplication.sInstance.getString(R.string.complete_distribution_network));

                mTvTipName.setText(MainApplication.sInstance.getString(R.string.countdown_of_distribution_network));
                mTvTipSubName.setText(MainApplication.sInstance.getString(R.string.routers_mobile_phones_and_devices_should_be_as_close_as_possible));
                mLlConfigNetwork.setVisibility(View.VISIBLE);
                break;
            case 1:
                mBtnFinish.setText(MainApplication.sInstance.getString(R.string.complete_distribution_network));

                mTvTipName.setText(MainApplication.sInstance.getString(R.string.distribution_network_success));
                mTvTipSubName.setText(MainApplication.sInstance.getString(R.string.gateway_has_found_this_type_of_sub_device));
                mBtnFinish.setVisibility(View.VISIBLE);
                mLlConfigNetworkFinish.setVisibility(View.VISIBLE);
                break;
            case 2:
                mBtnFinish.setText(MainApplication.sInstance.getString(R.string.retry_));

                mTvTipName.setText(MainApplication.sInstance.getString(R.string.distribution_network_failure));
                mTvTipSubName.setText(MainApplication.sInstance.getString(R.string.the_gateway_did_not_search_for_this_type_of_sub_device));
                mBtnFinish.setVisibility(View.VISIBLE);
                mLlConfigNetworkError.setVisibility(View.VISIBLE);
                // On failure this cancels the timer, sends the stop command and detaches the
                // listener, so a retry starts from a clean state.
                stopConfig();
                break;
        }
    }

    //倒计时
    public class ConfigCountDownTimer extends CountDownTimer {


        public ConfigCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Uses a literal 1000 rather than tickInterval; with 73000 ms left, progress is 100 -
            // 73 = 27.
            mRoundProgressBar.setProgress(maxProgress - (int) (millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // The last tick can land below the maximum, so the ring is filled explicitly.
            mRoundProgressBar.setProgress(maxProgress);

            // configBean is set only by the "addSubDev" handlers, which also cancel this timer, so
            // reaching here without it means a timeout.
            if (configBean == null) {
                step = 2;
            }
            updateStep(step);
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
    public boolean isWebSocketEnabled() {
        return true;
    }

    @Override
    public <T> void handleMessage3(String msg,T data){
        // Reads the action by converting data to JSON and back into BaseMsg. It applies the same
        // success view as the listener but does not save the device, reply to the gateway or check
        // finished.
        BaseMsg message = JsonUtils2.fromJson(JsonUtils2.toJson(data),BaseMsg.class);
        String payload = JsonUtils2.toJson(data);

        if(message.getAction().equals("addSubDev")){
            configBean = JsonUtils2.fromJson(msg,ConfigNetworkBean.class);

            step = 1;

            mGifSecondStep.setVisibility(View.GONE);
            mGifThirdStep.setVisibility(View.GONE);
            mIvSecondStep.setVisibility(View.VISIBLE);
            mIvThirdStep.setVisibility(View.VISIBLE);
            mBtnFinish.setVisibility(View.VISIBLE);

            mBtnFinish.setText(MainApplication.sInstance.getString(R.string.complete_distribution_network));

            configResult.setVisibility(View.VISIBLE);

            mRoundProgressBar.setVisibility(View.INVISIBLE);

            Map params = JsonUtils2.fromJson(msg,Map.class);
            // Throws NullPointerException if the message lacks "params" or "subDevTid".
            subDevTid = ((Map) params.get("params")).get("subDevTid").toString();
            countDownTimer.cancel();

            // Closes the earlier add-device screens held in ActivityStack.
            ActivityStack.getInstance().finishActivity(LocalGatewayGuideWifiActivity.class);
            ActivityStack.getInstance().finishActivity(GatewayListActivity.class);
            ActivityStack.getInstance().finishActivity(AddDevicesActivity.class);
            ActivityStack.getInstance().finishActivity(DeviceListActivity.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Sends the stop command, if a socket and both extras are present, and removes the
        // listener.
        stopConfig();
    }

    //开始配网
    public void startConfig(){
        // Resetting to 0 makes a retry from the failure view return to the counting view.
        step = 0;

        // Animated images play for steps two and three while searching; the success handlers swap
        // them for the static ones.
        mGifSecondStep.setVisibility(View.VISIBLE);
        mGifThirdStep.setVisibility(View.VISIBLE);
        mIvSecondStep.setVisibility(View.GONE);
        mIvThirdStep.setVisibility(View.GONE);

        updateStep(step);

        // A new listener is made on each call; on a retry, the previous one was already removed by
        // stopConfig in updateStep(2).
        socketListener = new SocketListener() {
            @Override
            public void onConnected() {

            }

            @Override
            public <T> void onMessage(String msg, T data) {
                // The action is read from data, while the raw msg text is parsed again below for
                // the bean and the subDevTid.
                BaseMsg message = JsonUtils2.fromJson(JsonUtils2.toJson(data), BaseMsg.class);
                String payload = JsonUtils2.toJson(data);

                if (message.getAction().equals("addSubDev")) {
                    if (finished) {
                        return;
                    }
                    configBean = JsonUtils2.fromJson(msg, ConfigNetworkBean.class);


                    step = 1;
                    mGifSecondStep.setVisibility(View.GONE);
                    mGifThirdStep.setVisibility(View.GONE);
                    mIvSecondStep.setVisibility(View.VISIBLE);
                    mIvThirdStep.setVisibility(View.VISIBLE);
                    mBtnFinish.setVisibility(View.VISIBLE);

                    mBtnFinish.setText(MainApplication.sInstance.getString(R.string.complete_distribution_network));

                    configResult.setVisibility(View.VISIBLE);

                    mRoundProgressBar.setVisibility(View.INVISIBLE);

                    Map params = JsonUtils2.fromJson(msg, Map.class);
                    Map subMap = (Map)params.get("params");
                    subDevTid = subMap.get("subDevTid").toString();

                    List<LocalDeviceBean> devices = new ArrayList<>();
                    // The preference holds a JSON list; the default empty string leaves devices as
                    // an empty list.
                    String localDevices = DeviceUtils.getPreference(LocalSubDeviceConfigNetworkActivity.this, "localDevices","").toString();
                    if (!TextUtils.isEmpty(localDevices)) {
                        devices = JsonUtils2.fromJson(localDevices, new TypeToken<List<LocalDeviceBean>>() {
                        });
                    }
                    // Falls back to the zh_CN display name when the product name is empty.
                    String deviceName = product.getName();
                    if(TextUtils.isEmpty(deviceName)){
                        deviceName = product.getDisplayName().getZh_CN();
                    }
                    LocalDeviceBean info = new LocalDeviceBean();
                    info.setDeviceName(deviceName);
                    // Uses the first folder of the current family; an empty folder list throws
                    // IndexOutOfBoundsException.
                    FamilyFolderResponse folder = MainApplication.sInstance.getFamily().getFolderList().get(0);
                    info.setFolderId(folder.getFolderId());
                    info.setMid(product.getMid());
                    info.setLogo(product.getLogo());
                    info.setGatewayIp(gatewayIp);
                    info.setFamilyId(MainApplication.sInstance.getFamily().getFamilyId());
                    info.setDevTid(gateway.getDevTid());
                    info.setSubDevTid(subDevTid);
                    info.setCtrlKey(gateway.getCtrlKey());

                    // Matches on concatenated ids, for example "s1" + "g1" = "s1g1", so re-pairing
                    // replaces the old entry instead of adding a duplicate. The break is needed
                    // because continuing a for-each after remove would throw
                    // ConcurrentModificationException.
                    for (LocalDeviceBean localDevice : devices) {
                        if ((localDevice.getSubDevTid() + localDevice.getDevTid()).equals(subDevTid + gateway.getDevTid())) {
                            devices.remove(localDevice);
                            break;
                        }
                    }
                    devices.add(info);
                    int totalCount = devices.size();
                    DeviceUtils.putPreference(LocalSubDeviceConfigNetworkActivity.this, "localDevices", JsonUtils2.toJson(devices));


                    // The reply reuses the current sMsgId without incrementing it.
                    Map<String,Object> subRsp = new HashMap<>();
                    subRsp.put("msgId",MainApplication.sMsgId);
                    subRsp.put("action","addSubDevResp");
                    subRsp.put("code",200);
                    subRsp.put("desc","success");
                    // Every outgoing message in this class ends with a newline.
                    String rsp = JsonUtils2.toJson(subRsp) + "\n";

                    WebSocketManager webSocket = WebSocketHandler.getWebSocket(gatewayIp);
                    webSocket.send(rsp);

                    // stopConfig removes this listener, so later messages no longer reach it.
                    stopConfig();

                    countDownTimer.cancel();

                    ActivityStack.getInstance().finishActivity(LocalGatewayGuideWifiActivity.class);
                    ActivityStack.getInstance().finishActivity(GatewayListActivity.class);
                    ActivityStack.getInstance().finishActivity(AddDevicesActivity.class);
                    ActivityStack.getInstance().finishActivity(DeviceListActivity.class);

                    finished = true;

                }
            }

            // Connection events are ignored; a lost connection shows up only as the timeout
            // failure from onFinish.
            @Override
            public void onDisconnect() {

            }

            @Override
            public void onConnectFailed(Throwable e) {

            }

            @Override
            public <T> void onMessage(ByteBuffer bytes, T data) {

            }

            @Override
            public void onSendDataError(ErrorResponse errorResponse) {

            }

            @Override
            public void onPing(Framedata framedata) {

            }

            @Override
            public void onPong(Framedata framedata) {

            }
        };

        // The listener is registered before the command is sent, so an early reply is not missed.
        WebSocketHandler.getWebSocket(gatewayIp).addListener(socketListener);

        // Without product or gateway, no command is sent, but the timer still runs and ends in the
        // failure view.
        if (product != null && gateway != null) {
            Map<String,Object> config = new HashMap<>();
            config.put("action","appSend");
            // Post-increment sends the current value and then advances it; for example, 7 is sent
            // and sMsgId becomes 8.
            config.put("msgId",MainApplication.sMsgId ++);

            Map<String, Object> params = new HashMap<>();
            params.put("devTid", gateway.getDevTid());
            // Empty because the sub-device id is not known until the gateway reports it.
            params.put("subDevTid", "");
            params.put("ctrlKey", gateway.getCtrlKey());
            params.put("appTid", "httpSend");

            Map<String, Object> modectrl = new HashMap<>();
            modectrl.put("cmdId", 2);
            // stopConfig sends the same cmdId and subMid with overtime 0 instead of 95.
            modectrl.put("overtime", 95);
            modectrl.put("subMid",product.getMid());

            params.put("data",modectrl);
            config.put("params",params);

            WebSocketManager webSocket = WebSocketHandler.getWebSocket(gatewayIp);
            webSocket.send(JsonUtils2.toJson(config) + "\n");
        }

        if (countDownTimer != null) countDownTimer.start();
    }

    //停止配网
    public void stopConfig() {
        if (countDownTimer != null)
            countDownTimer.cancel();

        WebSocketManager webSocket = WebSocketHandler.getWebSocket(gatewayIp);

        // Sends the stop command only when a socket exists and both extras are present; the msgId
        // is not incremented.
        if(webSocket != null && product != null && gateway != null){
            Map<String,Object> config = new HashMap<>();

            Map<String, Object> params = new HashMap<>();
            config.put("msgId",MainApplication.sMsgId);
            config.put("action","appSend");
            config.put("params",params);
            params.put("devTid", gateway.getDevTid());
            params.put("ctrlKey", gateway.getCtrlKey());
            params.put("appTid", "httpSend");
            params.put("subDevTid", "");

            Map<String, Object> modectrl = new HashMap<>();
            modectrl.put("cmdId", 2);
            modectrl.put("subMid",product.getMid());
            modectrl.put("overtime",0);

            params.put("data",modectrl);

            WebSocketHandler.getWebSocket(gatewayIp).send(JsonUtils2.toJson(config) + "\n");
        }

        // The listener is removed even when no stop command was sent.
        WebSocketHandler.getWebSocket(gatewayIp).removeListener(socketListener);
    }

    @OnClick({R.id.btn_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                // In step 0 the button is invisible, so only steps 1 and 2 act.
                switch (step) {
                    case 1:
                        String deviceName = product.getName();
                        if(TextUtils.isEmpty(deviceName)){
                            deviceName = product.getDisplayName().getZh_CN();
                        }

                        // Passes the gateway and sub-device ids, the name and the key to the
                        // finish screen.
                        startActivity(new Intent(this, LocalConfigNetworkFinishActivity.class)
                                .putExtra("devTid", gateway.getDevTid())
                                .putExtra("subDevTid", subDevTid)
                                .putExtra("deviceName", deviceName)
                                .putExtra("mid", product.getMid())
                                .putExtra("gatewayIp", gatewayIp)
                                .putExtra("logo", product.getLogo())
                                .putExtra("ctrlKey",gateway.getCtrlKey())
                        );

                        // Finishing triggers onDestroy, which calls stopConfig again.
                        finish();
                        break;
                    case 2:
                        startConfig();
                        break;
                }
                break;
        }
    }

    @Override
    public void onNetworkConfigured(ConfigNetworkResponse response) {
    }

    @Override
    public void onDeviceListReceived(DeviceArrayResponse response) {
    }

    /**
     * Only records step 2; the failure view appears when updateStep next runs, for example from
     * the timer's onFinish.
     */
    @Override
    public void onConfigFailed(String message) {
        ToastUtils2.showToast(this, message);

        step = 2;
    }
}
