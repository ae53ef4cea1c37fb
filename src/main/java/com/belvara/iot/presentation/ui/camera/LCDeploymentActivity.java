/*
 * Screen that shows and toggles a camera's moveCheckSwitch, humanCheckSwitch and smartTrackSwitch
 * settings. initView reads the device id and creates the CameraInfoPresenter, and initData asks it
 * to load the device. showLiveState stores the resulting DeviceData in config and draws the three
 * switch icons. Tapping a switch row sends the inverted value through presenter.updateDeviceField,
 * while showLiveError inverts the local value for a named key and redraws it. Text for linmingduTv
 * arrives separately through handleMessage2, and the other rows open the sound, region and
 * LCDepSetActivity screens.
 */
package com.belvara.iot.presentation.ui.camera;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.bean.camera.LcCameraInfoBean;
import com.belvara.iot.presentation.ui.camera.dahua.LCDepSetActivity;
import com.belvara.iot.presentation.ui.camera.dahua.LCMediaPlayActivity;
import com.belvara.iot.view.component.TitleView;

import app.ui.base.DeviceData;
import app.camera.listener.LiveListener;
import app.camera.CameraInfoPresenter;
import app.callback.SimpleCallback;
import app.common.cache.EventBus2;
import app.iot.common.event.message.EventMessage2;

public class LCDeploymentActivity extends BaseMvpActivity<CameraInfoPresenter> implements TitleView.OnTitleClickListener, LiveListener {
    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.renxing_select_iv)
    public ImageView renxingIv;
    @BindView(R.id.yidong_select_iv)
    public ImageView yidongIv;
    @BindView(R.id.setting_select_iv)
    public ImageView settingIv;
    @BindView(R.id.tv_linmingdu)
    public TextView linmingduTv;
    @BindView(R.id.view1)
    public View view1;
    @BindView(R.id.view2)
    public View view2;
    @BindView(R.id.human_cl)
    public ConstraintLayout humanCl;
    @BindView(R.id.zuizhong_cl)
    public ConstraintLayout zuizhongCl;
    @BindView(R.id.human_zuizong_ll)
    public LinearLayout humanzuizongLl;


    /**
     * 设备id
     */
    public String deviceId;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void handleMessage2(EventMessage2 event) {
        // Only code 54 is handled, and its data must be a String.
        if (event.code == 54) {
            linmingduTv.setText((String) event.data);
        }
    }

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, LCDeploymentActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_lc_bufang;
    }

    @Override
    public void initData() {
        // Relies on initView having run first to read deviceId and create presenter.
        presenter.loadDeviceInfo(deviceId);
    }

    @Override
    public void initView() {
        deviceId = getIntent().getStringExtra("deviceId");
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.setting_up_of_defense), true, false);
        mViewTitle.setOnTitleClick(this);
        // registerId is a static field of LCMediaPlayActivity and must be non-null here; when it
        // equals "00005", the humanzuizongLl group is hidden.
        if (LCMediaPlayActivity.registerId.equals("00005")){
            humanzuizongLl.setVisibility(View.GONE);
        }
        presenter = new CameraInfoPresenter();
        presenter.view = this;
    }


    @OnClick({R.id.ll_linmingdu, R.id.rl_renxing, R.id.rl_yidong, R.id.ll_quyu, R.id.ll_bufang, R.id.rl_check})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_linmingdu:
                LcSoundSetActivity.start(this, deviceId);
                break;
            case R.id.rl_renxing:
                // Switch taps are ignored until showLiveState has stored config. Each toggle sends
                // "1" when the current value is "0" and "0" for anything else, including null, and
                // leaves config itself unchanged.
                if (config == null) return;
                presenter.updateDeviceField(deviceId, "humanCheckSwitch", "0".equals(config.humanCheckSwitch) ? "1" : "0");
                break;
            case R.id.rl_yidong:
                if (config == null) return;
                // From "0" the ternary always yields "1", so switching on is sent at once;
                // switching off first shows a confirmation dialog.
                if ("0".equals(config.moveCheckSwitch)) {
                    presenter.updateDeviceField(deviceId, "moveCheckSwitch", "0".equals(config.moveCheckSwitch) ? "1" : "0");
                } else {
                    // 关闭移动侦测前先弹窗确认
                    EventBus2.showDialog(this, MainApplication.sInstance.getString(R.string.after_the_mobile_detection_is_turned_off_you_will_no_longer_receive_the_alarm_information_and_alarm_video_of_the_device), "", "", R.layout.dialog_clear_history, R.id.title, R.id.tv_cancle, R.id.tv_sure, new SimpleCallback() {
                        @Override
                        public void reset() {
                            // config is read when this callback runs, so the value sent reflects
                            // config at confirmation time, not at the tap.
                            presenter.updateDeviceField(deviceId, "moveCheckSwitch", "0".equals(config.moveCheckSwitch) ? "1" : "0");
                        }
                    });
                }
                break;
            case R.id.rl_check:
                if (config == null) return;
                presenter.updateDeviceField(deviceId, "smartTrackSwitch", "0".equals(config.smartTrackSwitch) ? "1" : "0");
                break;
            case R.id.ll_quyu:
                AlarmRegionActivity.start(this, deviceId);
                break;
            case R.id.ll_bufang:
                LCDepSetActivity.launch(this,deviceId);
                break;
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
     * Null until the first showLiveState call, which is what the click handlers test before
     * toggling.
     */
    public DeviceData config = null;

    @Override
    public void showLiveState(DeviceData config) {
        // Icons show off only for the exact string "0", while the detection rows need exactly "1".
        // For example, a null moveCheckSwitch draws the on icon yet keeps the rows hidden.
        this.config = config;
        yidongIv.setImageResource("0".equals(config.moveCheckSwitch) ? R.drawable.ic_chk_off : R.drawable.ic_chk_on);
        renxingIv.setImageResource("0".equals(config.humanCheckSwitch) ? R.drawable.ic_chk_off : R.drawable.ic_chk_on);
        settingIv.setImageResource("0".equals(config.smartTrackSwitch) ? R.drawable.ic_chk_off : R.drawable.ic_chk_on);
        setDetectionVisible("1".equals(this.config.moveCheckSwitch));
        // Cleared on every state load; only a code 54 event fills it again.
        linmingduTv.setText(null);
    }

    @Override
    public void showLiveError(String key) {
        // Inverts the local value for the named key and redraws its icon, and for moveCheckSwitch
        // the detection rows follow the new value. Unknown keys are ignored, and config must
        // already be set.
        switch (key) {
            case "moveCheckSwitch":
                config.moveCheckSwitch = "0".equals(config.moveCheckSwitch) ? "1" : "0";
                yidongIv.setImageResource("0".equals(config.moveCheckSwitch) ? R.drawable.ic_chk_off : R.drawable.ic_chk_on);
                setDetectionVisible("1".equals(this.config.moveCheckSwitch));
                break;
            case "humanCheckSwitch":
                config.humanCheckSwitch = "0".equals(config.humanCheckSwitch) ? "1" : "0";
                renxingIv.setImageResource("0".equals(config.humanCheckSwitch) ? R.drawable.ic_chk_off : R.drawable.ic_chk_on);
                break;
            case "smartTrackSwitch":
                config.smartTrackSwitch = "0".equals(config.smartTrackSwitch) ? "1" : "0";
                settingIv.setImageResource("0".equals(config.smartTrackSwitch) ? R.drawable.ic_chk_off : R.drawable.ic_chk_on);
                break;
        }
    }

    /**
     * view1, view2 and both ConstraintLayouts are always shown or hidden together.
     */
    public final void setDetectionVisible(boolean visible) {
        view1.setVisibility(visible ? View.VISIBLE : View.GONE);
        view2.setVisibility(visible ? View.VISIBLE : View.GONE);
        humanCl.setVisibility(visible ? View.VISIBLE : View.GONE);
        zuizhongCl.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCameraInfo(LcCameraInfoBean bean) {

    }

    @Override
    public void showLiveMessage(String message) {

    }
}
