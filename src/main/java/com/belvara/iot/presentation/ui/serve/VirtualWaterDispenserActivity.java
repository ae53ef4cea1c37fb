/*
 * Drives a water dispenser panel with four tabs and keeps all of its state in local boolean
 * fields. The open, child lock and lighting tabs each flip a flag, redraw their own icon and text
 * color and show a toast for the new state; the open tab also starts or stops loadingAnimation on
 * mIvProgress. The temperature tab instead opens SetTemperatureDialog, preselecting the water type
 * whose label matches the waterStutas text and handing the dialog a listener built from this
 * activity. The flags start false, matching the off style drawn in initView.
 */
package com.belvara.iot.presentation.ui.serve;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.view.component.MainActivityTabItemView;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.dialog.SetTemperatureDialog;

import app.ui.serve.listener.VirtualWaterDispenserTemperatureListener;
import app.common.json.ToastUtils2;

public class VirtualWaterDispenserActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.iv_progress)
    public ImageView mIvProgress;
    @BindView(R.id.tab_open)
    public MainActivityTabItemView mTabOpen;
    @BindView(R.id.tab_v_chip)
    public MainActivityTabItemView mTabVChip;
    @BindView(R.id.tab_temperature)
    public MainActivityTabItemView mTabTemperature;
    @BindView(R.id.tab_lighting)
    public MainActivityTabItemView mTabLighting;
    /**
     * Loaded in initData; the open tab case passes it to startAnimation, so it has to be loaded
     * before that tab is clicked.
     */
    public Animation loadingAnimation;
    /**
     * isOpen, isChildLockOn and isLightingOn each mirror one tab's current look: true means the
     * highlighted icon and blue text, false the un icon and black text.
     */
    public boolean isOpen = false;
    public boolean isChildLockOn = false;
    public boolean isTemperatureSetting = false;
    public boolean isLightingOn = false;

    @BindView(R.id.water_stutas)
    public TextView waterStutas;


    @Override
    public int getLayoutId() {
        return R.layout.activity_virtual_water_dispenser;
    }

    @Override
    public void initData() {
        // AnimationUtils inflates the loading_img animation resource once; the same instance is
        // reused on every open click.
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_img);

    }

    @Override
    public void initView() {
        setTransparentStatusBar();
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.manio_intelligent_water_dispenser), true, false);
        mViewTitle.setTitleBackgroundColor(getResources().getColor(R.color.transparent));
        mViewTitle.setOnTitleClick(this);
        mViewTitle.setTitleLeftIcon(R.drawable.ic_title_white_left);
        mViewTitle.setTitleContentColor(getResources().getColor(R.color.white));
        mViewTitle.setTitleRightContent("•••");
        mViewTitle.setTitleRightTextColor(getResources().getColor(R.color.white));

        // Every tab starts with its un icon and black text, the off style that matches the false
        // initial flags; a tab click swaps to the highlighted style.
        mTabOpen.setTabItemContent(MainApplication.sInstance.getString(R.string.open_));
        mTabVChip.setTabItemContent(MainApplication.sInstance.getString(R.string.vchip_));
        mTabTemperature.setTabItemContent(MainApplication.sInstance.getString(R.string.temperature));
        mTabLighting.setTabItemContent(MainApplication.sInstance.getString(R.string.lighting));


        mTabOpen.setTabItemIconResource(R.drawable.ic_virtual_water_dispense_un_open);
        mTabVChip.setTabItemIconResource(R.drawable.ic_virtual_water_dispense_un_vchip);
        mTabTemperature.setTabItemIconResource(R.drawable.ic_virtual_water_dispense_un_temperature);
        mTabLighting.setTabItemIconResource(R.drawable.ic_virtual_water_dispense_un_lighting);

        mTabOpen.setTabItemContentColor(Color.parseColor("#000000"));
        mTabVChip.setTabItemContentColor(Color.parseColor("#000000"));
        mTabTemperature.setTabItemContentColor(Color.parseColor("#000000"));
        mTabLighting.setTabItemContentColor(Color.parseColor("#000000"));


    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }


    @OnClick({R.id.tab_lighting, R.id.tab_temperature, R.id.tab_v_chip, R.id.tab_open})
    public void onViewTitleClick(View v) {
        // One handler serves all four tabs and branches on the clicked view's id; each toggle case
        // flips its flag first and then draws from the new value, so a first click on a tab turns
        // it on.
        switch (v.getId()) {
            case R.id.tab_lighting:
                isLightingOn = !isLightingOn;
                if (isLightingOn) {
                    mTabLighting.setTabItemIconResource(R.drawable.ic_virtual_water_dispense_lighting);
                    mTabLighting.setTabItemContentColor(Color.parseColor("#0E6CAE"));
                    ToastUtils2.showToast(this, MainApplication.sInstance.getString(R.string.turn_on_the_lights));


                } else {
                    mTabLighting.setTabItemIconResource(R.drawable.ic_virtual_water_dispense_un_lighting);
                    mTabLighting.setTabItemContentColor(Color.parseColor("#000000"));
                    ToastUtils2.showToast(this, MainApplication.sInstance.getString(R.string.turn_off_the_lights));


                }
                break;
            case R.id.tab_temperature:


                // While isTemperatureSetting is true, a tap only resets it to false and shows no
                // dialog; otherwise the dialog opens.
                if (isTemperatureSetting) {
                    isTemperatureSetting = false;

                } else {
                    SetTemperatureDialog dialog = new SetTemperatureDialog(this);
                    dialog.show();
                    // Index 0 comes from a string resource, while the other two are literals
                    // equal to the hot_water and boiling_water texts that the dialog writes.
                    String title[] = new String[]{MainApplication.sInstance.getString(R.string.warm_water), "热水", "开水"};
                    // The current status label picks the preselected water type by matching it
                    // against title; for example, text equal to title[2] gives type 2 and
                    // selectWaterType(3). Text that matches none of the entries leaves type at 0,
                    // the same as the first entry.
                    String curStaus = waterStutas.getText().toString();
                    int type = 0;
                    for (int i = 0; i < title.length; i++) {
                        if (title[i].equals(curStaus)) {
                            type = i;
                            break;
                        }
                    }


                    // Shifts the zero-based match index up by one, so the three entries map to 1,
                    // 2 and 3.
                    dialog.selectWaterType(type + 1);
                    dialog.listener = new VirtualWaterDispenserTemperatureListener(this);

                }
                break;
            case R.id.tab_v_chip:

                isChildLockOn = !isChildLockOn;
                if (isChildLockOn) {
                    mTabVChip.setTabItemIconResource(R.drawable.ic_virtual_water_dispense_vchip);
                    mTabVChip.setTabItemContentColor(Color.parseColor("#0E6CAE"));
                    ToastUtils2.showToast(this, MainApplication.sInstance.getString(R.string.open_the_child_lock));


                } else {
                    mTabVChip.setTabItemIconResource(R.drawable.ic_virtual_water_dispense_un_vchip);
                    mTabVChip.setTabItemContentColor(Color.parseColor("#000000"));
                    ToastUtils2.showToast(this, MainApplication.sInstance.getString(R.string.close_the_child_lock));


                }

                break;
            case R.id.tab_open:
                isOpen = !isOpen;
                if (isOpen) {
                    mTabOpen.setTabItemIconResource(R.drawable.ic_virtual_water_dispense_open);
                    mTabOpen.setTabItemContentColor(Color.parseColor("#0E6CAE"));
                    ToastUtils2.showToast(this, MainApplication.sInstance.getString(R.string.turn_on_the_water_dispenser));
                    // Starting the animation here and clearing it in the off branch keeps
                    // mIvProgress animating only while isOpen is true.
                    mIvProgress.startAnimation(loadingAnimation);

                } else {
                    mTabOpen.setTabItemIconResource(R.drawable.ic_virtual_water_dispense_un_open);
                    mTabOpen.setTabItemContentColor(Color.parseColor("#000000"));
                    ToastUtils2.showToast(this, MainApplication.sInstance.getString(R.string.turn_off_the_water_dispenser));
                    mIvProgress.clearAnimation();
                }

                break;


        }
    }
}
