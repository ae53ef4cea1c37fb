/*
 * Bottom-sheet dialog for picking warm, hot or boiling water for the virtual water dispenser
 * screen. The generated binding routes taps on the three options and the two buttons to
 * onViewClicked. Option taps call selectWaterType, which restyles the options and records the
 * chosen name. Confirming copies that name into the dispenser activity reached through the
 * listener and then dismisses; cancelling only dismisses. onCreate preselects warm water each time
 * the dialog is created.
 */
package com.belvara.iot.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.serve.VirtualWaterDispenserActivity;

import app.ui.serve.listener.VirtualWaterDispenserTemperatureListener;

public class SetTemperatureDialog extends Dialog {
    /**
     * Localized label of the current choice, resolved from the application instance at
     * construction, so MainApplication.sInstance must already be set; it starts as warm water.
     */
    public String selectedWaterName = MainApplication.sInstance.getString(R.string.warm_water);
    @BindView(R.id.dialog_title_name)
    public TextView mTvName;
    @BindView(R.id.tv_warm_water)
    public TextView mTvWarmWater;
    @BindView(R.id.tv_hot_water)
    public TextView mTvHotWater;
    @BindView(R.id.tv_boiling_water)
    public TextView mTvBoilingWater;
    /**
     * For confirm to update the screen this must be a VirtualWaterDispenserTemperatureListener,
     * because onViewClicked casts it to that type.
     */
    public WaterTypeSelectListener listener = null;

    public SetTemperatureDialog(Context context) {
        super(context, R.style.normal_dialog);
    }

    /**
     * Resets all three options to black text on white, then highlights the option for type 1
     * (warm), 2 (hot) or 3 (boiling) with white text on yellow; any other value leaves none
     * highlighted and keeps the previous name.
     */
    public void selectWaterType(int type) {
        mTvWarmWater.setTextColor(Color.parseColor("#000000"));
        mTvWarmWater.setBackgroundResource(R.drawable.bg_white_big_radius);
        mTvHotWater.setTextColor(Color.parseColor("#000000"));
        mTvHotWater.setBackgroundResource(R.drawable.bg_white_big_radius);
        mTvBoilingWater.setTextColor(Color.parseColor("#000000"));
        mTvBoilingWater.setBackgroundResource(R.drawable.bg_white_big_radius);

        switch (type) {
            case 1:
                selectedWaterName = MainApplication.sInstance.getString(R.string.warm_water);
                mTvWarmWater.setTextColor(Color.parseColor("#ffffff"));
                mTvWarmWater.setBackgroundResource(R.drawable.bg_yellow);
                break;
            case 2:
                selectedWaterName = MainApplication.sInstance.getString(R.string.hot_water);
                mTvHotWater.setTextColor(Color.parseColor("#ffffff"));
                mTvHotWater.setBackgroundResource(R.drawable.bg_yellow);
                break;
            case 3:
                selectedWaterName = MainApplication.sInstance.getString(R.string.boiling_water);
                mTvBoilingWater.setTextColor(Color.parseColor("#ffffff"));
                mTvBoilingWater.setBackgroundResource(R.drawable.bg_yellow);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_set_temperature);
        ButterKnife.bind(this);
        // The option views exist only after binding, so the default selection is applied here
        // rather than in the constructor.
        selectWaterType(1);
    }


    /**
     * Declares no methods; the confirm path relies on the concrete listener class instead.
     */
    public interface WaterTypeSelectListener {
    }

    @OnClick({R.id.tv_warm_water, R.id.tv_hot_water, R.id.tv_boiling_water, R.id.dialog_btn_sure, R.id.dialog_btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_warm_water:
                selectWaterType(1);
                break;
            case R.id.tv_hot_water:
                selectWaterType(2);
                break;
            case R.id.tv_boiling_water:
                selectWaterType(3);
                break;
            // With no listener, confirm only closes the dialog and leaves the activity unchanged.
            case R.id.dialog_btn_sure:
                if (listener != null) {
                    // Writes the chosen water type straight into the dispenser screen
                    VirtualWaterDispenserActivity activity = ((VirtualWaterDispenserTemperatureListener) listener).activity;
                    activity.isTemperatureSetting = true;
                    activity.waterStutas.setText(selectedWaterName);
                }
                dismiss();
                break;
            case R.id.dialog_btn_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        // Same bottom, full-width, wrap-height placement as the trigger-mode dialog, applied once
        // the window exists.
        super.show();
        Window win = this.getWindow();
        win.setWindowAnimations(R.style.main_menu_animstyle);
        win.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp = win.getAttributes();
        win.setGravity(Gravity.BOTTOM);
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);
        this.setCanceledOnTouchOutside(true);
    }
}
