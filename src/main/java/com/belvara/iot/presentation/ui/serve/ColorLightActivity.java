/*
 * Brightness-slider screen that dims a light image and sends the chosen level as a JSON command
 * over a WebSocket. initView opens the socket connection, then wires the slider. The level is
 * applied and sent only when the user lets go of the slider. onResume creates the socket manager
 * again or reconnects it if needed. onDestroy disconnects it and removes the network-change
 * receiver that was registered when the socket was set up.
 */
package com.belvara.iot.presentation.ui.serve;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.CloudHost;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.view.component.TitleView;
import com.zhangke.websocket.WebSocketHandler;
import com.zhangke.websocket.WebSocketManager;
import com.zhangke.websocket.WebSocketSetting;

import java.util.HashMap;

public class ColorLightActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {
    public SeekBar seekBar;
    public ImageView lightView;
    public WebSocketManager webSocketManager;
    /**
     * Sent as msgId in every message; nothing in this class changes it, so each command carries 1.
     */
    public int msgId = 1;

    @BindView(R.id.view_title)
    public TitleView mViewTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_color_light;
    }

    @Override
    public void initView() {
        lightView = (ImageView) findViewById(R.id.light);
        // The image starts nearly dark; later the slider sets its alpha to progress divided by
        // 255.
        lightView.setAlpha(0.1f);
        initWebSocket();
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        mViewTitle.setTitleBackgroundColor(Color.parseColor("#00000000"));
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.color_temperate_zone), true, false);
        mViewTitle.setOnTitleClick(this);
        setTransparentStatusBar();
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Acting on release rather than on every progress change sends one command per drag
            // instead of one per step.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // Maps progress onto an alpha from 0 to 1 by dividing by 255; for example,
                // progress 128 gives about 0.50. The alpha reaches 1.0 only if the slider's
                // maximum is 255.
                lightView.setAlpha((float) progress * 1.0f / 255);
                // {"msgId":..,"action":"appSend","params":{"data":{"sw0":progress}}}
                HashMap<String, Object> message = new HashMap<>();
                message.put("msgId", msgId);
                message.put("action", "appSend");
                HashMap<String, Object> data = new HashMap<>();
                data.put("sw0", progress);
                HashMap<String, Object> params = new HashMap<>();
                params.put("data", data);
                message.put("params", params);
                // Gson turns the nested maps into the JSON shape shown above; HashMap keeps no key
                // order, so the fields may appear in any order in the string.
                String content = new Gson().toJson(message);
                // With a null or disconnected manager the screen only shows a toast; the level is
                // not queued, so that change is lost.
                if (webSocketManager != null && webSocketManager.isConnect()) {
                    webSocketManager.send(content);
                } else {
                    Toast.makeText(ColorLightActivity.this, MainApplication.sInstance.getString(R.string.long_connection_disconnected), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public final void initWebSocket() {
        WebSocketSetting setting = new WebSocketSetting();
        //设置连接的url
        setting.setConnectUrl(CloudHost.resolve("ws://hub.example:386"));
        //设置连接超时时间
        setting.setConnectTimeout(10 * 1000);
        //设置心跳间隔（会发送心跳数据）
        setting.setConnectionLostTimeout(15);
        //设置断开后的重连次数，可以设置的很大，不会有什么性能上的影响
        setting.setReconnectFrequency(100);
        //设置在后台处理数据，并在网络变化时重连
        setting.setProcessDataOnBackground(true);
        setting.setReconnectWithNetworkChanged(true);
        //获得WebSocketManager对象
        webSocketManager = WebSocketHandler.init(setting);
        //启动连接
        webSocketManager.start();
        // The receiver registered here is removed in onDestroy with the same activity.
        WebSocketHandler.registerNetworkChangedReceiver(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A teardown error, such as a manager that was never created, is printed so it cannot
        // crash onDestroy.
        try {
            webSocketManager.disConnect();
            WebSocketHandler.unregisterNetworkChangedReceiver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // initView already creates the manager, so the first branch runs only if it is still
        // unset; otherwise a dropped connection is reopened when the screen comes back.
        if (webSocketManager == null) {
            initWebSocket();
        } else if (!webSocketManager.isConnect()) {
            webSocketManager.reconnect();
        }
    }

    @Override
    public void onLeftClick() {
        this.finish();
    }

    @Override
    public void onRightClick() {

    }
}
