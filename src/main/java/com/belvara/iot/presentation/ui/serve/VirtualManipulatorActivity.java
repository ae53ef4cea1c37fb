/*
 * Shows a virtual manipulator valve screen with a transparent title bar, white title text and a
 * white back icon. The valve toggle is wired in the binding class, and the back button finishes
 * the activity.
 */
package com.belvara.iot.presentation.ui.serve;

import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.view.component.TitleView;

/**
 * 虚拟体验----机械手
 */
public class VirtualManipulatorActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.status)
    public CheckBox status;
    @BindView(R.id.tv_status)
    public TextView tvStatus;
    @BindView(R.id.sw_text)
    public TextView swText;
    @BindView(R.id.btn_switch)
    public ImageButton btnSwitch;

    @Override
    public void initView() {
        // "#00000000" has zero alpha, so the title bar is fully transparent over the layout.
        mViewTitle.setTitleBackgroundColor(Color.parseColor("#00000000"));
        initTitleBar(mViewTitle, getResources().getString(R.string.manipulator), true, false);
        mViewTitle.setOnTitleClick(this);
        mViewTitle.setTitleContentColor(Color.parseColor("#ffffff"));
        mViewTitle.setTitleLeftIcon(R.drawable.ic_title_white_left);
        setTransparentStatusBar();
    }

    /**
     * Nothing is loaded; the valve starts in whatever state the layout sets.
     */
    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_virtual_manipulator;
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    /**
     * The right title button has no action on this screen.
     */
    @Override
    public void onRightClick() {

    }
}
