/*
 * Shows the pairing-failure screen, titled with the search-failure string; its back button simply
 * closes it.
 */
package com.belvara.iot.presentation.ui.device;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.view.component.TitleView;

public class BluetoothFailActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;

    /**
     * BluetoothConfigActivity calls this on timeout or on a failed mesh event; it passes no
     * extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, BluetoothFailActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bluetooth_fail;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, getString(R.string.search_failure), true, false);
        mViewTitle.setOnTitleClick(this);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
