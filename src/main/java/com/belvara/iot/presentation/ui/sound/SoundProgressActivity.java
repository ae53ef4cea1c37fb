/*
 * Progress screen shown while a speaker device is bound. It reads seven device identifiers from
 * the intent, starts an OAuth authorization-code request through OAuthManager, and runs a
 * ProgressThread that animates the ring up to maxProgress. Event code 24 posts the stored
 * identifiers as a JSON body to the bind service and hands the reply to SoundBindCallback on the
 * main thread. Codes 25 and 45 both register bindBean's device with SoundBindManager, open
 * NameRuleActivity and close this screen.
 */
package com.belvara.iot.presentation.ui.sound;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import butterknife.BindView;

import com.quavador.dca.DcaSdk;
import com.quavador.dui.account.OAuthManager;
import com.google.gson.Gson;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.sound.BindSoundBean;
import com.belvara.iot.presentation.ui.main.MainActivity;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.widget.roundprogress.RateTextPercentageRing;

import app.common.log.Logger2;
import app.api.ApiClient;
import app.ui.namerule.SoundBindCallback;
import app.ui.helper.DcaUtils;
import app.ui.helper.SoundBindManager;
import app.iot.common.event.message.EventMessage2;
import app.common.json.JsonUtils2;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Description: 声音进度条图
 */
public class SoundProgressActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {

    public static final String TAG = SoundProgressActivity.class.getSimpleName();

    @BindView(R.id.view_title)
    public TitleView titleView;
    @BindView(R.id.roundProgressBar)
    public RateTextPercentageRing mRoundProgressBar;

    public String deviceId;
    public String deviceName;
    public String familyId;
    public String folderId;
    public String mid;
    public String clientId;
    public String productId;
    /**
     * The same bound is used by ProgressThread, which stops there, and by the ring through setMax,
     * so a full run fills the ring.
     */
    public int maxProgress = 100;
    /**
     * Starts as null; codes 25 and 45 read it, so it must be assigned before either event arrives.
     */
    public BindSoundBean bindBean = null;

    @Override
    public int getLayoutId() {
        return R.layout.ac_soundprogress;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void handleMessage2(EventMessage2 message) {
        switch (message.code) {
            case 24:
                // 网络请求
                String instance = deviceId;
                String dui_pid = deviceName;
                String gatewayId = familyId;
                String moduleId = folderId;
                String tmpJson = mid;
                String url = clientId;
                String productIdTmp = productId;
                // The request body carries the same keys that start4 wrote as intent extras.
                HashMap request_params = Logger2.mapOf("deviceId", instance, "deviceName", dui_pid);
                request_params.put("familyId", gatewayId);
                request_params.put("folderId", moduleId);
                request_params.put("mid", tmpJson);
                request_params.put("clientId", url);
                request_params.put("productId", productIdTmp);
                String request_params_json = JsonUtils2.toJson(request_params);
                MediaType json = MediaType.parse("application/json; charset=utf-8");

                RequestBody body = RequestBody.create(json, request_params_json);
                // subscribeOn(io) runs the call off the UI thread, and observeOn(mainThread) lets
                // SoundBindCallback update views; the callback also receives the device id and the
                // product id.
                new ApiClient("https://webapi-openapi.example", true).getService().bindQuavaDor(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SoundBindCallback(SoundProgressActivity.this, instance, productIdTmp));
                break;
            case 25:
                new Gson().toJson(bindBean);
                // Codes 25 and 45 run identical steps: register the device, open the naming
                // screen, then close this one.
                SoundBindManager.getInstance().bindSoundDevice(bindBean.getDevTid(), MainActivity.instance);
                NameRuleActivity.start(SoundProgressActivity.this,
                        bindBean.getDevTid(), deviceName, bindBean.getCtrlKey(), 0);
                // Finishing here means that going back from NameRuleActivity does not return to
                // this progress screen.
                finish();
                break;
            case 45:
                new Gson().toJson(bindBean);
                SoundBindManager.getInstance().bindSoundDevice(bindBean.getDevTid(), MainActivity.instance);
                NameRuleActivity.start(SoundProgressActivity.this,
                        bindBean.getDevTid(), deviceName, bindBean.getCtrlKey(), 0);
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        // Every extra comes from start4; getStringExtra returns null for any that is missing.
        deviceId = getIntent().getStringExtra("deviceId");
        deviceName = getIntent().getStringExtra("deviceName");
        familyId = getIntent().getStringExtra("familyId");
        folderId = getIntent().getStringExtra("folderId");
        mid = getIntent().getStringExtra("mid");
        clientId = getIntent().getStringExtra("clientId");
        productId = getIntent().getStringExtra("productId");

        initTitleBar(titleView, MainApplication.sInstance.getString(R.string.speaker_preparation), true, false);
        titleView.setOnTitleClick(this);


        // 定义进度条宽度
        mRoundProgressBar.getCircularProgressBar().setCircleWidth(15f);
        // 定义自己的最大值
        mRoundProgressBar.setMax(maxProgress);
        mRoundProgressBar.setPrimaryColor(Color.parseColor("#0E6CAE"));
        mRoundProgressBar.setUnit("%");
    }

    @Override
    public void initData() {
        // The local named mid holds clientId and is passed as the last argument of
        // requestAuthCode; the mid field is not used here.
        String mid = clientId;
        String aliid = deviceId;
        // Sets the current product and device in shared SDK state before the authorization request
        // starts.
        DcaUtils.productId = productId;
        DcaSdk.setCurrentDeviceId(aliid);
        // A code verifier and a challenge derived from it, as in the OAuth PKCE flow; the listener
        // is set before requestAuthCode is called.
        String codeVer = OAuthManager.getInstance().genCodeVerifier();
        String codeChall = OAuthManager.getInstance().genCodeChallenge(codeVer);
        OAuthManager.getInstance().setOAuthListener(new DcaUtils.DeviceAuthListener());
        OAuthManager.getInstance().requestAuthCode(codeChall, "http://dui.callback", mid);

        // The animation runs on its own timer and does not wait for the bind result.
        ProgressThread thread = new ProgressThread(this);
        thread.start();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    /**
     * Packs the seven identifiers as string extras under the keys that initView reads.
     */
    public static void start4(Context context, String deviceId, String deviceName, String familyId,
                              String folderId, String mid, String clientId, String productId) {
        Intent intent = new Intent(context, SoundProgressActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("familyId", familyId);
        intent.putExtra("folderId", folderId);
        intent.putExtra("mid", mid);
        intent.putExtra("clientId", clientId);
        intent.putExtra("productId", productId);
        context.startActivity(intent);
    }
}
