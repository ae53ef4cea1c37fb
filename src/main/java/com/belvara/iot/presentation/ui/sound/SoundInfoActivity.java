/*
 * Shows the speaker's name and device id, both passed in as Intent extras, in two text views under
 * a localized title bar. SoundActivity opens it with its device name as "info". Tapping the
 * title's left side closes the screen.
 */
package com.belvara.iot.presentation.ui.sound;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.view.component.TitleView;

public class SoundInfoActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {

    @BindView(R.id.view_title)
    public TitleView titleView;

    @BindView(R.id.tv_name)
    public TextView nameTv;

    @BindView(R.id.tv_id)
    public TextView idTv;
    /**
     * 音箱名称
     */
    public String info;

    public String deviceId;

    /**
     * The "info" and "deviceId" keys written here are read back in initView.
     */
    public static void start(Context context, String info, String deviceId) {
        Intent intent = new Intent(context, SoundInfoActivity.class);
        intent.putExtra("info", info);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_soundinfo;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // A missing extra leaves the value null, and the TextView then shows empty text.
        info = getIntent().getStringExtra("info");
        deviceId = getIntent().getStringExtra("deviceId");
        initTitleBar(titleView, MainApplication.sInstance.getString(R.string.device_information), true, false);
        // Registering this activity routes the title bar's left tap to onLeftClick.
        titleView.setOnTitleClick(this);
        nameTv.setText(info);
        idTv.setText(deviceId);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
