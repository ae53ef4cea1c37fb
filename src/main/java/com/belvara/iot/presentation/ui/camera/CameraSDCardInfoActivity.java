/*
 * Shows a camera's memory card usage and formats the card on request. initView reads deviceId and
 * registers a listener with the shared EventCallBack registry. initData creates the presenter and
 * asks the camera for card info through MediaControl. The listener fills two progress bars from
 * event code 770: storage in units of 1024 and estimated recording days. The format button posts a
 * request whose observer wraps the presenter, and status results come back through
 * showFormatStatus. onDestroy removes the listener so the registry stops calling a destroyed
 * activity.
 */
package com.belvara.iot.presentation.ui.camera;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.bean.camera.FormatStatusBean;
import com.belvara.iot.view.component.TitleView;
import com.galsania.avlib.basemedia.MediaControl;
import com.galsania.avlib.bean.EventMessage;
import com.galsania.avlib.bean.TFCardInfo;
import com.galsania.avlib.event.BaseEventCallback;
import com.galsania.avlib.event.EventCallBack;

import app.api.ApiClient;
import app.camera.listener.FormatListener;
import app.camera.FormatObserver;
import app.camera.FormatPresenter;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class CameraSDCardInfoActivity extends BaseMvpActivity<FormatPresenter> implements TitleView.OnTitleClickListener, FormatListener {
    public static final String TAG = CameraSDCardInfoActivity.class.getSimpleName();

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.tv_info)
    public TextView infoTv;
    @BindView(R.id.my_progress)
    public ProgressBar mProgressBar;
    @BindView(R.id.tv_luzhi)
    public TextView lvZhiTv;
    @BindView(R.id.my_progress_video)
    public ProgressBar mVideoProgressBar;

    /**
     * Read from the "deviceId" extra in initView; initData and every request use it, so initView
     * must run before initData.
     */
    public String deviceId;
    public BaseEventCallback.OnEventListener eventListener;

    /**
     * Callers start this screen through here so the "deviceId" extra that initView reads is always
     * set.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, CameraSDCardInfoActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    public void showFormatStatus(FormatStatusBean response) {
        switch (response.getFormatStatus()) {
            case "0":
                dismissLoading();
                ToastUtils2.show(CameraSDCardInfoActivity.this, MainApplication.sInstance.getString(R.string.unformatted));
                break;
            case "1":
                presenter.loadFormatStatus(deviceId);
                break;
            case "2":
                dismissLoading();
                ToastUtils2.show(CameraSDCardInfoActivity.this, MainApplication.sInstance.getString(R.string.format_successful));
                break;
            case "3":
                dismissLoading();
                ToastUtils2.show(CameraSDCardInfoActivity.this, MainApplication.sInstance.getString(R.string.format_failure));
                break;
        }
    }

    /**
     * Shows the loading indicator first; it stays up until showFormatStatus receives a final
     * status.
     */
    @OnClick({R.id.btn_move})
    public void doClick(View v) {
        if (v.getId() == R.id.btn_move) {
            showLoading(MainApplication.sInstance.getString(R.string.formatting_please_wait));
            // The body is a JSON object that holds only deviceId, sent with a UTF-8 JSON media
            // type.
            HashMap map = new HashMap<>();
            map.put("deviceId", deviceId);
            String json = JsonUtils2.toJson(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            // The request runs on the io scheduler and its result is observed on the main thread,
            // so FormatObserver can touch the UI.
            new ApiClient("https://api.example", true).getService().setCameraTfFormat(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FormatObserver(presenter));
        }
    }

    /**
     * Starts the status check described in showFormatStatus once the format request has been
     * handled.
     */
    @Override
    public void onFormatDone() {
        presenter.loadFormatStatus(deviceId);
    }

    @Override
    public void initData() {
        presenter = new FormatPresenter();
        presenter.view = CameraSDCardInfoActivity.this;
        // The card info does not come back as a return value; it arrives later as a code 770 event
        // on the listener that initView registered.
        MediaControl.getInstance().p2pGetTFInfo(deviceId, "123456");
    }

    @Override
    public void initView() {
        deviceId = getIntent().getStringExtra("deviceId");

        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.storage_status), true, false);
        mViewTitle.setOnTitleClick(this);
        eventListener = new BaseEventCallback.OnEventListener() {
            @Override
            public void onEventMessage(EventMessage eventMessage) {
                new Gson().toJson(eventMessage);

                // Only code 770 is handled; its payload is a list of card info entries that may
                // cover several devices.
                switch (eventMessage.getMessageCode()) {
                    case 770:
                        List<TFCardInfo> infoList = (List<TFCardInfo>) eventMessage.getObject();
                        for (int i = 0; i < infoList.size(); i++) {
                            // Entries for other devices are skipped, so a list without this
                            // deviceId leaves the screen unchanged.
                            if (deviceId.equals(infoList.get(i).getDeviceId())) {
                                TFCardInfo tfCardInfo = infoList.get(i);
                                // The sizes arrive as strings; a value that is not a whole number
                                // makes parseInt throw NumberFormatException. ratio divides by
                                // 1024 and rounds, so a total of 30720 becomes 30.0.
                                Float total = ratio(Integer.parseInt(tfCardInfo.getTfTotalSize()), 1024);
                                Float use = ratio(Integer.parseInt(tfCardInfo.getTfUseSize()), 1024);
                                String totalS = "total:" + total + "   use: " + use;
                                infoTv.setText(MainApplication.sInstance.getString(R.string.available_space) + total + "G    已使用：" + use + "G");
                                // Progress bars take ints, so the rounded floats are used: a total
                                // of 29.7 gives a max of 30.
                                mProgressBar.setMax(Math.round(total));
                                mProgressBar.setProgress(Math.round(use));
                                // 33177600 = 384 * 86400, the size of one day of standard-definition recording
                                int totalDays = (int) (Integer.parseInt(tfCardInfo.getTfTotalSize()) * 1024L * 8 / 33177600);
                                int usedDays = (int) (Integer.parseInt(tfCardInfo.getTfUseSize()) * 1024L * 8 / 33177600);
                                lvZhiTv.setText("已录制时长(标清）：" + usedDays + "天    约可录制时长(标清）：" + totalDays + "天" );
                                mVideoProgressBar.setMax(Math.round(totalDays));
                                mVideoProgressBar.setProgress(Math.round(usedDays));
                                new Gson().toJson(infoList);
                                new Gson().toJson(eventMessage.getObject());
                            }
                        }

                        break;

                }
            }
        };
        // The registry is shared, so this listener must be removed in onDestroy, as done below.
        EventCallBack.getInstance().addCallbackListener(eventListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventCallBack.getInstance().removeListener(eventListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_camera_sdcardinfo;
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    /**
     * Formats a / b to two decimals with US symbols and parses the result back. The US symbols
     * keep the decimal point a '.', which parseFloat requires. Worked example: ratio(1500, 1024)
     * is 1.4648..., which is formatted as "1.46" and returns 1.46.
     */
    public final Float ratio(int a, int b) {
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Float.parseFloat(df.format((float) a / b));
    }
}
