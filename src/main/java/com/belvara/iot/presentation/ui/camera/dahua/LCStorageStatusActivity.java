/*
 * Displays a camera's SD-card capacity and status and lets the user format the card. The activity
 * is opened through start with a deviceId extra. initView reads that extra and creates a
 * StoragePresenter whose view is this activity, then initData asks the presenter for capacity and
 * card status. Results come back through the StorageListener callbacks: showStorage fills the text
 * and progress bar, showStorageError records the status string that the format button checks, and
 * onStorageFull reloads both after a delay. Formatting posts the deviceId as JSON and hands the
 * response to a StorageObserver built on the same presenter.
 */
package com.belvara.iot.presentation.ui.camera.dahua;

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
import com.belvara.iot.bean.camera.StorageBean;
import com.belvara.iot.view.component.TitleView;

import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.callback2.ResultCallback;
import app.api.ApiClient;
import app.camera.StorageObserver;
import app.camera.StoragePresenter;
import app.camera.listener.StorageListener;
import app.ui.helper.StringValidator;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Shows the storage status of a camera's SD card.
 */
public class LCStorageStatusActivity extends BaseMvpActivity<StoragePresenter> implements TitleView.OnTitleClickListener, StorageListener {
    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.tv_info)
    public TextView infoTv;
    @BindView(R.id.my_progress)
    public ProgressBar mProgressBar;
    @BindView(R.id.status_tv)
    public TextView statusTv;
    /**
     * Read from the launching intent in initView; each presenter call and the format request send
     * it.
     */
    public String deviceId;
    /**
     * Last status text passed to showStorageError; it stays null until then, so before any status
     * arrives the format guard lets the request through.
     */
    public String storageStatus;

    @Override
    public int getLayoutId() {
        return R.layout.ac_lcstoragestatus;
    }

    @Override
    public void initData() {
        // Uses deviceId and presenter, both assigned in initView, so initView has to run before
        // this.
        presenter.loadStorage(deviceId, true);
        presenter.loadSdCardStatus(deviceId);
    }

    @Override
    public void initView() {
        deviceId = getIntent().getStringExtra("deviceId");
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.storage_status), true, false);
        mViewTitle.setOnTitleClick(this);
        presenter = new StoragePresenter();
        presenter.view = this;
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @OnClick(R.id.btn_move)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_move:
                // Blocks formatting only when the last reported status equals the localized
                // no-card string; a blank or not-yet-received status passes.
                if (!StringValidator.isBlank(storageStatus) && storageStatus.equals(MainApplication.sInstance.getString(R.string.no_sd_card))) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.sd_card_not_detected));
                    return;
                }
                // The format request is built only inside the dialog's result callback, so nothing
                // is sent until the user confirms.
                createProgressDialog(this, "", MainApplication.sInstance.getString(R.string.are_you_sure_you_want_to_format), true).resultCallback = new ResultCallback() {
                    @Override
                    public void onResult() {
                        StoragePresenter storagePresenter = presenter;
                        String deviceId = LCStorageStatusActivity.this.deviceId;
                        LCStorageStatusActivity.this.showLoading(MainApplication.sInstance.getString(R.string.formatting));
                        HashMap<String, String> map = new HashMap<>();
                        map.put("deviceId", deviceId);
                        String json = JsonUtils2.toJson(map);
                        // The map serializes to a single-key JSON object such as
                        // {"deviceId":"abc"}, sent as UTF-8 application/json.
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                        // The call runs on the IO scheduler, and its result is delivered on the
                        // main thread to the StorageObserver constructed with this screen's
                        // presenter.
                        new ApiClient("https://api.example", true).getService().recoverSdCard(body)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new StorageObserver(storagePresenter));
                    }
                };
                break;
            default:
                break;
        }
    }

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, LCStorageStatusActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    public void showStorage(StorageBean storage) {
        Gson gson = new Gson();
        String json = gson.toJson(storage);
        // 1073741824 is 1024³, so both values are in GiB; for example 1610612736 bytes gives 1.5.
        Float totalFloat = bytesToGigabytes(storage.getTotalBytes(), 1073741824L);
        Float useFloat = bytesToGigabytes(storage.getUsedBytes(), 1073741824L);
        String loginfo = "total:" + totalFloat + "   use: " + useFloat;
        infoTv.setText(MainApplication.sInstance.getString(R.string.available_space) + totalFloat + "G    已使用：" + useFloat + "G");
        // The bar works in whole GiB: Math.round turns a total of 29.72 and a used value of 1.5
        // into max 30 and progress 2.
        int totalSpace = (Math.round(totalFloat));
        int useSpace = (Math.round(useFloat));
        mProgressBar.setMax(totalSpace);
        mProgressBar.setProgress(useSpace);
        hideLoading();
    }

    @Override
    public void showStorageError(String status) {
        storageStatus = status;
        statusTv.setText(MainApplication.sInstance.getString(R.string.storage_status_) + status);
    }

    /**
     * Divides bytes by the unit size in float, formats the result to two decimals, then parses it
     * back. For example, 1610612736 / 1073741824 becomes "1.50" and then 1.5f. Locale.US symbols
     * keep the decimal separator a dot, which Float.parseFloat accepts.
     */
    public final Float bytesToGigabytes(long bytes, long format) {
        return Float.parseFloat(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format((bytes * 1.0f) / format));
    }

    @Override
    public void onStorageFull() {
        // Waits 500 ms on infoTv's message queue before reloading; loadStorage gets false here,
        // unlike the true passed on the first load.
        infoTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.loadStorage(deviceId, false);
                presenter.loadSdCardStatus(deviceId);
            }
        }, 500);
    }

}
