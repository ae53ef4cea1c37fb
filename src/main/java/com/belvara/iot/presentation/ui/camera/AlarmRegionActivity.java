/*
 * Lets the user pick which cells of a camera's alarm region are active while a live stream of the
 * same camera plays behind the grid. initView loads the saved cell flags through ApiClient and
 * AlarmRegionCallback, and showCameraNames copies them into the regions of mRegionView. The
 * toolbar handlers in onViewClick edit those selections, and Save packs them into rows and posts
 * them back, after which showEmpty closes the screen. The stream is restarted in onResume and
 * stopped in onPause, and PlayEventListener stops it on certain player results.
 */
package com.belvara.iot.presentation.ui.camera;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.lorreno.opensdk.listener.LCOpenSDK_EventListener;
import com.lorreno.opensdk.media.LCOpenSDK_PlayWindow;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.bean.camera.AlarmRegion;
import com.belvara.iot.utils.ProgressDialog;
import com.belvara.iot.view.widget.MyRegionView;

import app.camera.AlarmRegionCallback;
import app.camera.AlarmRegionSaveCallback;
import app.camera.CameraPresenterHolder;
import app.camera.listener.CameraNameListener;
import app.api.ApiClient;
import app.callback2.ResultCallback;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.common.log.Logger2;
import device.list.loader.AppState;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class AlarmRegionActivity extends BaseMvpActivity<CameraPresenterHolder> implements CameraNameListener {
    public static final String TAG = AlarmRegionActivity.class.getSimpleName();
    @BindView(R.id.myregionView)
    public MyRegionView mRegionView;
    @BindView(R.id.rl_rubber)
    public ImageView rubberIv;
    /**
     * Mirrors the mode passed to mRegionView.setCanRubber and picks the matching icon; starts
     * false on each launch.
     */
    public boolean rubberOn = false;
    @BindView(R.id.record_play_pressed)
    public TextView mReplayTip;
    /**
     * Set by the clear and inverse actions and reset by showEmpty; together with
     * mRegionView.dataChanged it decides whether back asks for confirmation.
     */
    public boolean hasChanges = false;
    /**
     * Last flag list received in showCameraNames, one string per region.
     */
    public List<String> regionData = new ArrayList();
    public String deviceId = "";
    public LCOpenSDK_PlayWindow playWindow = new LCOpenSDK_PlayWindow();
    public LCOpenSDK_EventListener listener;
    /**
     * Passed as the stream type argument to playRtspReal.
     */
    public int streamType = 1;
    public ProgressDialog progressDialog;
    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper;
     * PlayEventListener posts stopPlay through it so the stop runs on the main thread wherever the
     * player callback is raised.
     */
    public Handler handler = new Handler();

    /**
     * initView reads the id back under the same "deviceId" key.
     */
    public static void start(Context context, String deviceId) {
        Intent pairStartIntent = new Intent(context, AlarmRegionActivity.class);
        pairStartIntent.putExtra("deviceId", deviceId);
        context.startActivity(pairStartIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_alarmregion;
    }

    @Override
    public void initView() {
        this.deviceId = getIntent().getStringExtra("deviceId");
        ViewGroup mPlayOptionsLayout = (ViewGroup) this.findViewById(R.id.record_window);
        // Attaches the player to record_window_content and routes its events to PlayEventListener.
        playWindow.initPlayWindow(this, (ViewGroup) this.findViewById(R.id.record_window_content), 0);
        this.progressDialog = (ProgressDialog) this.findViewById(R.id.record_play_load);
        listener = new PlayEventListener();
        playWindow.setWindowListener(listener);
        playWindow.openTouchListener();
        // The presenter is built here and given this activity as its view, so callbacks that hold
        // the presenter can reach this screen.
        presenter = new CameraPresenterHolder();
        presenter.view = this;
        rubberIv.setImageResource(rubberOn ? R.drawable.region_xiangpi_on : R.drawable.region_xiangpi_off);
        presenter.view.showLoading();
        // Requests the stored region on an io thread and delivers the result on the main thread to
        // AlarmRegionCallback.
        new ApiClient("https://api.iot.example", true).getService().getAlarmRegion(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AlarmRegionCallback(presenter));
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.record_play_pressed, R.id.rl_back, R.id.rl_clear, R.id.tv_clear, R.id.tv_rever, R.id.rl_rever, R.id.tv_rubber, R.id.rl_rubber, R.id.tv_save})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.record_play_pressed:
                // -1 is not positive, so startPlay shows the default loading text.
                startPlay(-1);
                break;
            case R.id.rl_back:
                // Either flag means unsaved edits; the screen then finishes only when the
                // confirmation dialog's resultCallback fires.
                if (hasChanges || mRegionView.dataChanged) {
                    createProgressDialog(this, "", MainApplication.sInstance.getString(R.string.settings_have_not_been_saved_exit), true).resultCallback = new ResultCallback() {
                        @Override
                        public void onResult() {
                            finish();
                        }
                    };
                } else {
                    finish();
                }
                break;
            case R.id.rl_clear:
            case R.id.tv_clear:
                // Deselection happens only after the user confirms; every region is cleared and
                // the view redrawn.
                createProgressDialog(this, "",
                        MainApplication.sInstance.getString(R.string.are_you_sure_you_want_to_clear_all_areas) , true).resultCallback = new ResultCallback() {
                    @Override
                    public void onResult() {
                        hasChanges = true;
                        for (int i = 0; i < mRegionView.regions.size(); i++) {
                            mRegionView.regions.get(i).selected = false;
                        }
                        mRegionView.invalidate();
                    }
                };
                break;
            case R.id.rl_rever:
            case R.id.tv_rever:
                hasChanges = !hasChanges;
                // Inverts every region's selection, e.g. 3 selected out of 10 becomes the other 7
                // selected.
                for (int i = 0; i < mRegionView.regions.size(); i++) {
                    mRegionView.regions.get(i).selected = !mRegionView.regions.get(i).selected;
                }
                mRegionView.invalidate();
                break;
            case R.id.rl_rubber:
            case R.id.tv_rubber:
                rubberOn = !rubberOn;
                rubberIv.setImageResource(rubberOn ? R.drawable.region_xiangpi_on : R.drawable.region_xiangpi_off);
                mRegionView.setCanRubber(rubberOn);
                break;
            case R.id.tv_save: {
                // getRectData yields the grid as a flat list of cell strings.
                List<String> data = mRegionView.getRectData();
                presenter.view.showLoading();
                ArrayList<String> regionList = new ArrayList<>();
                String row = "";
                // A row is stored only when its trimmed length is exactly 22; with one-character
                // cells, 44 entries give two rows, and 50 give two rows plus 6 trailing cells that
                // are never sent.
                for (int i = 0; i < data.size(); i++) {
                    row = row.concat(data.get(i));
                    // cells are joined into rows of 22 characters
                    if (row.trim().length() == 22) {
                        regionList.add(row);
                        row = "";
                    }
                }
                for (int i = 0; i < regionList.size(); i++) {
                    String item = regionList.get(i);
                }
                // The body is the AlarmRegion serialised as UTF-8 JSON, holding the device id and
                // the row list.
                AlarmRegion region = new AlarmRegion();
                region.setDeviceId(deviceId);
                region.setRegions(regionList);
                String json = JsonUtils2.toJson(region);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                // The save result is handled on the main thread by AlarmRegionSaveCallback.
                new ApiClient("https://api.iot.example", true).getService().setAlarmRegion(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AlarmRegionSaveCallback(presenter));
                break;
            }
        }
    }

    /**
     * Hides the loading indicator and stops the real-time stream; startPlay calls this first, so a
     * new play request is always preceded by a stop.
     */
    public void stopPlay() {

        progressDialog.hide();
        playWindow.stopRtspReal();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The stream is stopped whenever the screen leaves the foreground and restarted in
        // onResume.
        stopPlay();
    }

    @Override
    public void onResume() {
        super.onResume();

        startPlay(-1);
    }

    /**
     * errorTip is a string resource id: a positive id is shown as given, and any other value shows
     * the trying_to_load text via regionErrorTip. Both branches hide the replay tip.
     */
    public void startPlay(int errorTip) {
        this.stopPlay();
        if (errorTip > 0) {
            mReplayTip.setVisibility(View.GONE);
            progressDialog.setStart(getString(errorTip));
        } else {
            regionErrorTip(R.string.trying_to_load);
        }
        // Plays using the admin login token held in AppState, with deviceId in two argument
        // positions, channel 0 and the current streamType.
        playWindow.playRtspReal(AppState.SingletonHolder.adminLoginApi.token, deviceId, deviceId, 0, streamType, true);
    }

    private void regionErrorTip(int tipId) {
        String tip = MainApplication.sInstance.getString(tipId);
        mReplayTip.setVisibility(View.GONE);
        progressDialog.setStart(tip);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the player window set up in initView.
        playWindow.uninitPlayWindow();
    }

    /**
     * Receives player events: onStreamCallback stores raw data, and onPlayerResult decides when to
     * stop.
     */
    public class PlayEventListener extends LCOpenSDK_EventListener {

        @Override
        public void onStreamCallback(int winId, byte[] data, int size) {
            Logger2.logInt("LCOpenSDK_EventListener::onStreamCallback-size : ", size, TAG);
            // appends each stream chunk to streamCallback.ts in the app's internal storage
            try {
                // The file is opened in append mode for every chunk and closed in finally, so data
                // from earlier chunks and earlier plays is kept.
                String path = (AlarmRegionActivity.this.getFilesDir().getPath()
                        + "/streamCallback.ts");
                FileOutputStream out = null;
                out = new FileOutputStream(path, true);
                try {
                    out.write(data);
                } finally {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPlayerResult(int winId, String streamID, int errorCode) {

            Log.d(TAG, "onPlayerResult   index : " + winId + "  code : " + streamID + " type : " + errorCode);
            // Code 99 always stops play. Code 5 stops unless streamID is "1000" or "0", and code 0
            // stops only for streamID "0", "1", "3" or "7"; any other code is only logged. For
            // example, errorCode 5 with streamID "2" stops, but with "1000" it does not.
            if (errorCode == 99) {
                if (handler != null) {
                    handler.post(new Runnable() {
                        public void run() {
                            stopPlay();
                        }
                    });
                }
            } else if (errorCode == 5) {
                if (!streamID.equals("1000") && !streamID.equals("0")) {
                    if (handler != null) {
                        handler.post(new Runnable() {
                            public void run() {
                                stopPlay();
                            }
                        });
                    }
                }
            } else if (errorCode == 0) {
                if (streamID.equals("0") || streamID.equals("1") || streamID.equals("3") || streamID.equals("7")) {
                    if (handler != null) {
                        handler.post(new Runnable() {
                            public void run() {
                                stopPlay();
                            }
                        });
                    }
                }
            }

        }

        @Override
        public void onPlayBegan(int winId) {
            Log.d(TAG, "index : " + winId + "onPlayBegan --------");
            // The first frame has arrived, so the loading text set by startPlay is hidden.
            progressDialog.hide();
        }

    }

    @Override
    public void showCameraNames(List<String> names) {
        // Assumes mRegionView has at least as many regions as there are names. A name of exactly
        // "1" selects its region and anything else clears it, e.g. ["1","0","1"] selects regions 0
        // and 2.
        int size = names.size();
        regionData.clear();
        regionData.addAll(names);
        for (int i = 0; i < names.size(); i++) {
            mRegionView.regions.get(i).selected = names.get(i).equals("1");
        }
        mRegionView.invalidate();
    }

    @Override
    public void showEmpty() {
        ToastUtils2.showToast(this, MainApplication.sInstance.getString (R.string.saved_successfully) );
        // Clearing both change flags lets back leave without a prompt; the screen then finishes
        // 500 ms later, after the toast has been shown.
        hasChanges = false;
        mRegionView.setChangeData(false);
        mRegionView.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }
}
