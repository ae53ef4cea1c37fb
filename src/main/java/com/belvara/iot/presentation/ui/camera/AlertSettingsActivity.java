/*
 * Shows and edits a camera's alarm settings. On creation it reads the device id from the launching
 * intent, binds the layout and loads the current settings off the main thread into an observer
 * built around the presenter, whose view is this activity, so showAlertSettings and
 * showSettingsError receive the outcome. Each checkbox tap sends one field update as a JSON body
 * of deviceId, updateField and a string "0" or "1" fieldValue. Tapping the music list opens a
 * popup, built once from the loaded music list, and sends the chosen entry back the same way.
 * binding.alertSettings and selectedMusicId are filled by showAlertSettings, so the music popup
 * needs the settings loaded first.
 */
package com.belvara.iot.presentation.ui.camera;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.bean.camera.AlertSettingsBean;
import com.belvara.iot.bean.camera.MusicData;
import com.belvara.iot.view.component.TitleView;

import app.camera.listener.AlertSettingsListener;
import app.camera.AlertSettingsObserver;
import app.camera.SettingsPresenter;
import app.ui.dialog.PopupListMenu;
import app.ui.settings.AlertSettingsBinding;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.api.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class AlertSettingsActivity extends BaseMvpActivity<SettingsPresenter> implements TitleView.OnTitleClickListener, AlertSettingsListener {
    @BindView(R.id.music_name)
    public TextView musicName;

    @BindView(R.id.view_title)
    public TitleView titleView;

    /**
     * Device whose settings are read and written; taken from the "deviceId" intent extra and sent
     * with every update.
     */
    public String deviceId;
    /**
     * Data-binding handle; its alertSettings is set in showAlertSettings and read when the music
     * popup is built and when a track is picked.
     */
    public AlertSettingsBinding binding;
    /**
     * Id of the device's current track, used to preselect that row; it starts empty, so before
     * settings load no entry matches and row 0 is preselected.
     */
    public String selectedMusicId = "";
    /**
     * Built on the first music-list tap and reused after that, so its rows stay those of the music
     * list loaded at that moment.
     */
    public PopupListMenu musicPopup;

    /**
     * Dims or restores the whole window through its alpha: 0.7 while the music popup is open, 1.0
     * once it is dismissed.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override
    public void initData() {
        setContentView(R.layout.activity_alert_settings);

        deviceId = getIntent().getStringExtra("deviceId");

        // Data binding sets the content view again and returns the binding that holds
        // alertSettings; ButterKnife.bind has to run after it so musicName and titleView come from
        // the final view tree.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_alert_settings);
        ButterKnife.bind(this);
        initTitleBar(titleView, MainApplication.sInstance.getString(R.string.home_alarm_settings), true, false);
        titleView.setOnTitleClick(this);

        // The presenter is wired here with this activity as its view, before the request, so the
        // observer has somewhere to report.
        presenter = new SettingsPresenter();
        presenter.view = this;
        // The loading indicator shown here is hidden in showAlertSettings.
        showLoading();
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // where the observer can touch views.
        new ApiClient("https://api.cloud.example", true).getService().getFamilyAlarmSettings(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AlertSettingsObserver(presenter));
    }

    @OnClick({R.id.chk_move_check, R.id.chk_push_move_check, R.id.chk_auto_alert,
            R.id.chk_voice_check, R.id.chk_push_voice_check, R.id.chk_cry_check, R.id.chk_push_cry_check,
            R.id.chk_play_music_check, R.id.music_list})
    public void OnCheckedChange(View view) {
        // A CheckBox toggles itself before its click listener runs, so isChecked already holds the
        // new state.
        if (view instanceof CheckBox) {
            CheckBox chk = (CheckBox) view;
            boolean isChecked = chk.isChecked();
            // Stays null for any id without a case, and then no request is sent.
            String updateField = null;
            switch (view.getId()) {
                case R.id.chk_move_check:
                    updateField = "moveCheckSwitch";
                    break;
                case R.id.chk_push_move_check:
                    updateField = "moveCheckMsgPush";
                    break;
                case R.id.chk_auto_alert:
                    updateField = "autoAlarm";
                    break;
                case R.id.chk_voice_check:
                    updateField = "voiceCheckSwitch";
                    break;
                case R.id.chk_push_voice_check:
                    updateField = "voiceCheckMsgPush";
                    break;
                case R.id.chk_cry_check:
                    updateField = "cryCheckSwitch";
                    break;
                case R.id.chk_push_cry_check:
                    updateField = "cryCheckMsgPush";
                    break;
                case R.id.chk_play_music_check:
                    updateField = "autoPlayMusic";
                    break;
            }

            if (updateField != null) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("deviceId", deviceId);
                map.put("updateField", "" + updateField);
                // Sent as a string: ticking chk_cry_check, for example, gives updateField
                // "cryCheckSwitch" and fieldValue "1".
                map.put("fieldValue", "" + (isChecked ? 1 : 0));
                String json = JsonUtils2.toJson(map);
                presenter.submitSettings(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
            }
        } else {
            if (view.getId() == R.id.music_list) {
                if (musicPopup == null) {
                    ArrayList<String> names = new ArrayList<>();
                    // Stays 0 when no entry matches selectedMusicId; if several match, the last
                    // one wins.
                    int selectedIndex = 0;
                    // Relies on showAlertSettings having already set binding.alertSettings.
                    for (int i = 0; i < binding.alertSettings.getMusicList().size(); i++) {
                        MusicData musicData = binding.alertSettings.getMusicList().get(i);
                        if (selectedMusicId.equals(musicData.getId())) {
                            selectedIndex = i;
                        }
                        names.add(musicData.getName());
                    }

                    musicPopup = new PopupListMenu(this, names, Color.parseColor("#33333333"));
                    musicPopup.itemSelectListener = new PopupListMenu.ItemSelectListener() {
                        @Override
                        public void onItemSelected(int position) {
                            // The label changes at once, before the server answers.
                            musicName.setText(names.get(position));

                            // position indexes the same list the names were read from, so the row
                            // and its MusicData line up.
                            MusicData selected = binding.alertSettings.getMusicList().get(position);
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("deviceId", deviceId);
                            map.put("updateField", "musicData");
                            // The whole MusicData object goes under "musicData", not under
                            // fieldValue as the checkbox updates do.
                            map.put("musicData", selected);
                            String json = JsonUtils2.toJson(map);
                            presenter.submitSettings(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
                        }
                    };
                    // popup takes half of the screen height
                    WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    Point point = new Point();
                    windowManager.getDefaultDisplay().getSize(point);
                    // For a display 1920 px tall this gives 960.
                    musicPopup.popupHeight = point.y / 2;
                    musicPopup.popupWidth = -1;
                    musicPopup.listView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                    musicPopup.textColor = Color.parseColor("#555555");
                    musicPopup.itemPadding = 12;
                    musicPopup.selectedIndex = selectedIndex;
                    // Restores full window opacity whenever the popup closes.
                    musicPopup.dismissListener = new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            setWindowAlpha(1.0f);
                        }
                    };
                    // Anchored to the first child of the activity's content view.
                    musicPopup.showAt(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), 4);
                    setWindowAlpha(0.7f);
                } else {
                    musicPopup.showAt(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), 4);
                }
                setWindowAlpha(0.7f);
            }
        }
    }

    @Override
    public void showAlertSettings(AlertSettingsBean data) {
        hideLoading();

        // Pushes the data into the bound layout, which the music popup later reads through
        // binding.alertSettings.
        binding.setAlertSettings(data);
        // Remembered so that the popup, when first built, preselects the device's current track.
        selectedMusicId = data.getMusicData().getId();
    }

    @Override
    public void showSettingsError(String msg) {
        // Failures reach the user as a toast.
        ToastUtils2.show(this, msg);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs right after the base onCreate, so views, binding and the settings request
        // are all set up on creation.
        initData();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
