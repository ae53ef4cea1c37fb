/*
 * Presents three virtual switch rows and styles each row from its checkbox state. Tapping a row
 * container (sw01 to sw03) flips the CheckBox at that row's child index 0, and the change reaches
 * onCheckedChanged, which restyles the checkbox's parent row; so control runs onClick, then
 * setChecked, then onCheckedChanged. The back arrow finishes the activity and the add-time view
 * opens SubscribeActivity.
 */
package com.belvara.iot.presentation.ui.serve;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.view.component.TitleView;

public class VirtualSwitchActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    @BindView(R.id.view_title)
    public TitleView mViewTitle;

    @BindView(R.id.checkBox)
    public CheckBox checkBox;

    @BindView(R.id.checkBox2)
    public CheckBox checkBox2;

    @BindView(R.id.checkBox3)
    public CheckBox checkBox3;

    @BindView(R.id.sw_01)
    public ViewGroup sw01;
    @BindView(R.id.sw_02)
    public ViewGroup sw02;
    @BindView(R.id.sw_03)
    public ViewGroup sw03;

    @Override
    public int getLayoutId() {
        return R.layout.activity_virtual_switch;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, getString(R.string.virtual_three_key), true, false);
        mViewTitle.setOnTitleClick(this);
        mViewTitle.setTitleRightContent("•••");
        mViewTitle.setTitleBackgroundColor(Color.parseColor("#00000000"));
        mViewTitle.setTitleLeftIcon(R.drawable.ic_title_white_left);
        mViewTitle.setTitleContentColor(Color.parseColor("#ffffff"));
        // The activity is the single listener for all three checkboxes and all three rows, so both
        // handlers below find the row from the view passed in rather than from these fields.
        checkBox.setOnCheckedChangeListener(this);
        checkBox2.setOnCheckedChangeListener(this);
        checkBox3.setOnCheckedChangeListener(this);
        sw01.setOnClickListener(this);
        sw02.setOnClickListener(this);
        sw03.setOnClickListener(this);

    }

    @Override
    public void onLeftClick() {
        finish();

    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The parent row must hold TextViews at child indices 1 and 2, or the casts below throw
        // ClassCastException; a checked box turns child 1's text white and child 2 to the white
        // shape, while unchecking restores the gray text, the gray shape and the other row
        // background.
        ViewGroup swiftView = (ViewGroup) buttonView.getParent();
        if (isChecked) {
            ((TextView) swiftView.getChildAt(1)).setTextColor(Color.parseColor("#ffffffff"));
            ((TextView) swiftView.getChildAt(2)).setBackgroundResource(R.drawable.shape_white_solid);

            swiftView.setBackgroundResource(R.drawable.bg_virtual_switch_normal);
        } else {
            ((TextView) swiftView.getChildAt(1)).setTextColor(Color.parseColor("#778195"));
            ((TextView) swiftView.getChildAt(2)).setBackgroundResource(R.drawable.shape_gray_solid);
            swiftView.setBackgroundResource(R.drawable.bg_virtual_switch_pressed);
        }

    }

    @Override
    public void onClick(View view) {
        ViewGroup swiftView = (ViewGroup) view;
        // Relies on the row's first child being the CheckBox; setChecked notifies onCheckedChanged
        // only when the state changes, which it does every time here because the new value is the
        // inverse of the current one.
        CheckBox checkBox = (CheckBox) swiftView.getChildAt(0);
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(true);

        }

    }

    @OnClick(R.id.ll_add_time)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_time:
                startActivity(new Intent(this, SubscribeActivity.class));

                break;
        }
    }
}
