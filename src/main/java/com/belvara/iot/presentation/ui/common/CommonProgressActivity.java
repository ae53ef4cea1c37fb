/*
 * Runs a timed screen while a device is switched to a Wi-Fi network: it requests a Wi-Fi list for
 * the device, sends the matching network's SSID, BSSID and password to a remote API, and shows a
 * countdown ring meanwhile. A background thread raises progress once per second up to maxProgress
 * and, on reaching it, closes this screen and CameraNetGuideWifiActivity. progress doubles as the
 * shared stop signal: the back key, the left button and some event codes set it to maxProgress to
 * end early. cancelled only decides whether the failure toast shows.
 */
package com.belvara.iot.presentation.ui.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kunluiot.app.R;
import com.lorreno.opensdk.api.bean.WifiAround;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.presentation.ui.camera.CameraNetGuideWifiActivity;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.widget.roundprogress.RateTextPercentageRing;

import app.api.ApiClient;
import app.ui.handler.CommonProgressSubscriber;
import app.ui.handler.WifiSwitchSubscriber;
import app.ui.helper.DeviceActions;
import app.iot.common.event.message.EventMessage2;
import app.common.json.ActivityStack;
import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class CommonProgressActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {
    public static final String TAG = CommonProgressActivity.class.getSimpleName();

    @BindView(R.id.view_title)
    public TitleView titleView;
    @BindView(R.id.roundProgressBar)
    public RateTextPercentageRing mRoundProgressBar;
    @BindView(R.id.top_title_tv)
    public TextView topTitleTv;
    @BindView(R.id.second_title_tv)
    public TextView secondTitleTv;

    /**
     * Set by the back key and the left button; when true the countdown ends without the failure
     * toast.
     */
    public boolean cancelled = false;

    public String title;
    public String deviceId;
    public String wifiPassword;

    /**
     * One step per second, so 180 gives about three minutes; also used as the ring's maximum.
     */
    public int maxProgress = 180; // 默认180秒
    public int progress = 0;

    /**
     * Set once a listed network matches; if still false after a list arrives, the countdown is cut
     * short.
     */
    public boolean wifiConnected = false;

    /**
     * The extras are read back in initView under these keys, with the password under
     * mWifiPassword.
     */
    public static void start3(Context context, String title, String deviceId, String wifiPassword) {
        Intent intent = new Intent(context, CommonProgressActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("mWifiPassword", wifiPassword);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Uses the deviceId field, which initView reads from the intent.
        DeviceActions.requestWifiList(deviceId);
        // Each pass adds one to progress, shows it on the ring and sleeps a second; with
        // maxProgress 180 and no early stop the ring shows 1 to 180 and the screen closes about
        // 180 seconds in.
        new Thread() {
            @Override
            public void run() {
                super.run();
                while (progress < maxProgress) {
                    progress++;
                    // Clamp: another thread may set progress to maxProgress between the loop test
                    // and the increment, which would otherwise leave 181.
                    if (progress >= maxProgress) {
                        progress = maxProgress;
                    }
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            mRoundProgressBar.setProgress(progress);
                        }
                    });
                    try {
                        Thread.sleep(1000);
                        // Reached by counting up or by an early stop; the loop test then fails, so
                        // this close runs once.
                        if (progress == maxProgress) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The toast shows after a timeout or an event-driven stop, but
                                    // not after the user backed out.
                                    if (!cancelled) {
                                        ToastUtils2.show(CommonProgressActivity.this, MainApplication.sInstance.getString(R.string.failed_to_switch_wifi_please_try_again_later));
                                    }
                                    // The Wi-Fi guide screen is closed too, so the user does not
                                    // land back on it.
                                    ActivityStack.getInstance().finishActivity(CameraNetGuideWifiActivity.class);
                                    finish();
                                }
                            });
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    @Override
    public void initView() {
        title = getIntent().getStringExtra("title");
        deviceId = getIntent().getStringExtra("deviceId");
        wifiPassword = getIntent().getStringExtra("mWifiPassword");
        initTitleBar(titleView, title, true, false);
        titleView.setOnTitleClick(CommonProgressActivity.this);
        topTitleTv.setText(MainApplication.sInstance.getString(R.string.on_connection));
        secondTitleTv.setText(MainApplication.sInstance.getString(R.string.the_device_is_connecting_to_wifi_it_will_take_1_2_minutes_to_connect_to_the_network_please_wait_a_moment));
        //设置圆环宽度
        mRoundProgressBar.getCircularProgressBar().setCircleWidth(15.0F);
        // Matches the thread's bound, so a full countdown fills the ring.
        mRoundProgressBar.setMax(maxProgress);
        mRoundProgressBar.setPrimaryColor(Color.parseColor("#F5A623"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so the activity does not close at once; ending the countdown
        // lets the thread close it, with the guide screen, within about a second.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelled = true;
            progress = maxProgress;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_commonprogress;
    }

    @Override
    public void onLeftClick() {
        // Same early stop as the back key.
        cancelled = true;
        progress = maxProgress;
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void handleMessage2(EventMessage2 event) {
        int code = event.code;
        switch (code) {
            case 44:
                // event.data must be a JSON string holding a list of WLanElement entries.
                List<WifiAround.ResponseData.WLanElement> wifiList = JsonUtils2.fromJson((String) event.data, new TypeToken<ArrayList<WifiAround.ResponseData.WLanElement>>() {
                });
                for (int i = 0; i < wifiList.size(); i++) {
                    new Gson().toJson(wifiList.get(i));
                    // Takes the first entry whose ssid equals DeviceUtils.getWifiSsidName; e.g.
                    // with networks A, B, C and the name B, only B is sent.
                    if (wifiList.get(i).ssid.equals(DeviceUtils.getWifiSsidName(this))) {
                        String bssid = wifiList.get(i).bssid;
                        String ssid = wifiList.get(i).ssid;
                        HashMap<String, String> map = new HashMap<>();
                        map.put("deviceId", deviceId);
                        map.put("ssid", ssid);
                        map.put("bssid", bssid);
                        map.put("password", wifiPassword);
                        String json = JsonUtils2.toJson(map);
                        // The body is the map as JSON: deviceId, ssid, bssid and the password from
                        // the intent.
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

                        new ApiClient("https://webapi-openapi.iot.example", true)
                                .getService().controlCameraWifi(body)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new CommonProgressSubscriber(this, ssid));

                        // The break ends the search, so one request at most is sent per list.
                        wifiConnected = true;
                        break;
                    }
                }
                // No listed network matched, so the countdown ends at once and the timeout path
                // runs, toast included unless cancelled.
                if (!wifiConnected) {
                    progress = maxProgress;
                }
                break;
            case 53:
                // Ends the countdown the same way as a timeout.
                progress = maxProgress;
                break;
        }
    }

    /**
     * Queries the status of act.deviceId and hands the result to WifiSwitchSubscriber on the main
     * thread.
     */
    public static void checkDeviceOnline(CommonProgressActivity act) {
        new ApiClient("https://webapi-openapi.iot.example", true)
                .getService().getDeviceStatus(act.deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WifiSwitchSubscriber(act));
    }
}
