/*
 * Lets the user pick one of five sound-decibel thresholds, 50 to 90 in steps of 10, and saves the
 * choice to the device through DeviceDetailPresenter. initView creates the presenter and attaches
 * this activity as its view, and initData then asks it to load the device detail. When
 * showPlayerState receives device data, it stores the device's abDecibel and highlights the
 * matching row. Row clicks change selectedDecibel and the highlight, and btn_save sends the value
 * as field abDecibel. showPlayError redraws the selection, confirms the save and posts an event
 * carrying the value.
 */
package com.belvara.iot.presentation.ui.camera;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.presentation.ui.camera.album.utils.ToastUtil;
import com.belvara.iot.view.component.TitleView;

import app.ui.base.DeviceData;
import app.camera.listener.PlayerListener;
import app.camera.DeviceDetailPresenter;
import app.iot.common.event.message.EventMessage2;

public class LcSoundSetActivity extends BaseMvpActivity<DeviceDetailPresenter> implements PlayerListener, TitleView.OnTitleClickListener {


    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    /**
     * levelBar1 to levelBar5 are the bar segments for 50, 60, 70, 80 and 90 decibels in that
     * order; only the selected one gets the linmindu_select background.
     */
    @BindView(R.id.view1)
    public View levelBar1;
    @BindView(R.id.view2)
    public View levelBar2;
    @BindView(R.id.view3)
    public View levelBar3;
    @BindView(R.id.view4)
    public View levelBar4;
    @BindView(R.id.view5)
    public View levelBar5;
    @BindView(R.id.select_dbm_desc_tv)
    public TextView selectDbmDescTv;
    @BindView(R.id.select_dbm_tv)
    public TextView selectDbmTv;
    /**
     * jiaotou1 to jiaotou5 are the markers for the same five rows; each selection makes exactly
     * one of them visible.
     */
    @BindView(R.id.jiaotou_1)
    public ImageView jiaotou1;
    @BindView(R.id.jiaotou_2)
    public ImageView jiaotou2;
    @BindView(R.id.jiaotou_3)
    public ImageView jiaotou3;
    @BindView(R.id.jiaotou_4)
    public ImageView jiaotou4;
    @BindView(R.id.jiaotou_5)
    public ImageView jiaotou5;

    /**
     * Taken from the intent and used for both the load and the save.
     */
    public String deviceId;
    public String selectedDecibel; // 已选分贝值

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, LcSoundSetActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // presenter is created in initView, so this call needs initView to have run first.
        presenter.loadDeviceDetail(deviceId);
    }

    @Override
    public void initView() {
        deviceId = getIntent().getStringExtra("deviceId");
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.sound_decibel_setting), true, false);
        mViewTitle.setOnTitleClick(this);
        // The activity must be attached as the presenter's view before initData uses the
        // presenter.
        presenter = new DeviceDetailPresenter();
        presenter.view = this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_lcsoundset;
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    /**
     * Each row click first clears every row, then marks its own bar and marker and sets the number
     * and description. For example, cl_3 leaves only levelBar3 and jiaotou3 marked and sets
     * selectedDecibel to "70". The save button sends whatever value is currently selected, whether
     * or not it was changed.
     */
    @OnClick({R.id.cl_1, R.id.cl_2, R.id.cl_3, R.id.cl_4, R.id.cl_5, R.id.btn_save})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // 保存分贝值 (none picked and none stored: nothing to save)
                if (selectedDecibel != null) presenter.updateDeviceField(deviceId, "abDecibel", selectedDecibel);
                break;
            case R.id.cl_1:
                resetSelection();
                jiaotou1.setVisibility(View.VISIBLE);
                levelBar1.setBackgroundResource(R.drawable.linmindu_select);
                selectedDecibel = "50";
                selectDbmDescTv.setText(MainApplication.sInstance.getString(R.string.ordinary_conversation));
                selectDbmTv.setText(selectedDecibel);
                break;
            case R.id.cl_2:
                resetSelection();
                jiaotou2.setVisibility(View.VISIBLE);
                levelBar2.setBackgroundResource(R.drawable.linmindu_select);
                selectedDecibel = "60";
                selectDbmDescTv.setText(MainApplication.sInstance.getString(R.string.talk_loudly));
                selectDbmTv.setText(selectedDecibel);
                break;
            case R.id.cl_3:
                resetSelection();
                jiaotou3.setVisibility(View.VISIBLE);
                levelBar3.setBackgroundResource(R.drawable.linmindu_select);
                selectedDecibel = "70";
                selectDbmDescTv.setText(MainApplication.sInstance.getString(R.string.disturbing));
                selectDbmTv.setText(selectedDecibel);
                break;
            case R.id.cl_4:
                resetSelection();
                jiaotou4.setVisibility(View.VISIBLE);
                levelBar4.setBackgroundResource(R.drawable.linmindu_select);
                selectedDecibel = "80";
                selectDbmDescTv.setText(MainApplication.sInstance.getString(R.string.potential_hazards));
                selectDbmTv.setText(selectedDecibel);
                break;
            case R.id.cl_5:
                resetSelection();
                jiaotou5.setVisibility(View.VISIBLE);
                levelBar5.setBackgroundResource(R.drawable.linmindu_select);
                selectedDecibel = "90";
                selectDbmDescTv.setText(MainApplication.sInstance.getString(R.string.harmful_and_dangerous));
                selectDbmTv.setText(selectedDecibel);
                break;
            default:
                break;
        }
    }

    @Override
    public void showPlayError(String msg) {
        showDecibel();
        ToastUtil.showToast(this, MainApplication.sInstance.getString(R.string.saved_successfully));
        d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(54, selectedDecibel + MainApplication.sInstance.getString(R.string.decibel)));
    }

    @Override
    public void showPlayerState(DeviceData deviceData) {
        // A missing device or a missing abDecibel leaves both the selection and the display
        // unchanged.
        if (deviceData != null && deviceData.abDecibel != null) {
            selectedDecibel = deviceData.abDecibel;
            showDecibel();
        }
    }

    /** Marks the row of selectedDecibel and shows its level. */
    private void showDecibel() {
        // Unlike a row click, this does not change selectedDecibel. A value other than the five
        // listed strings, such as "55", matches no case and leaves the rows as they were.
        switch (selectedDecibel) {
            case "90":
                selectDbmTv.setText("90");
                selectDbmDescTv.setText(MainApplication.sInstance.getString(R.string.harmful_and_dangerous));
                // resetSelection only touches bars and markers, so the texts set just above are
                // kept.
                resetSelection();

                jiaotou5.setVisibility(View.VISIBLE);
                levelBar5.setBackgroundResource(R.drawable.linmindu_select);
                break;
            case "80":
                selectDbmTv.setText("80");
                selectDbmDescTv.setText(MainApplication.sInstance.getString(R.string.potential_hazards));
                resetSelection();

                jiaotou4.setVisibility(View.VISIBLE);
                levelBar4.setBackgroundResource(R.drawable.linmindu_select);
                break;
            case "70":
                selectDbmTv.setText("70");
                selectDbmDescTv.setText(MainApplication.sInstance.getString(R.string.disturbing));
                resetSelection();

                jiaotou3.setVisibility(View.VISIBLE);
                levelBar3.setBackgroundResource(R.drawable.linmindu_select);
                break;
            case "60":
                selectDbmTv.setText("60");
                selectDbmDescTv.setText(MainApplication.sInstance.getString(R.string.talk_loudly));
                resetSelection();

                jiaotou2.setVisibility(View.VISIBLE);
                levelBar2.setBackgroundResource(R.drawable.linmindu_select);
                break;
            case "50":
                selectDbmTv.setText("50");
                selectDbmDescTv.setText(MainApplication.sInstance.getString(R.string.ordinary_conversation));
                resetSelection();

                jiaotou1.setVisibility(View.VISIBLE);
                levelBar1.setBackgroundResource(R.drawable.linmindu_select);
                break;
        }
    }

    /**
     * 重置所有选项为未选中状态
     */
    private void resetSelection() {
        // Every bar goes back to linmingdu_normal and every marker to INVISIBLE. INVISIBLE keeps
        // each marker's space, so the rows do not shift when the selection moves.
        levelBar1.setBackgroundResource(R.drawable.linmingdu_normal);
        levelBar2.setBackgroundResource(R.drawable.linmingdu_normal);
        levelBar3.setBackgroundResource(R.drawable.linmingdu_normal);
        levelBar4.setBackgroundResource(R.drawable.linmingdu_normal);
        levelBar5.setBackgroundResource(R.drawable.linmingdu_normal);
        jiaotou1.setVisibility(View.INVISIBLE);
        jiaotou2.setVisibility(View.INVISIBLE);
        jiaotou3.setVisibility(View.INVISIBLE);
        jiaotou4.setVisibility(View.INVISIBLE);
        jiaotou5.setVisibility(View.INVISIBLE);
    }
}
