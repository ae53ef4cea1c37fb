/*
 * Shows the compatibility-mode guide for Wi-Fi setup: four numbered steps rendered from HTML
 * string resources, four guide images, and a button that opens DeviceConfigWifiActivity again.
 * Opening this screen closes DeviceConfigWifiActivity through ActivityStack, and the button starts
 * a new one carrying the same products extra plus softApConfig set to true. products is only
 * passed through from the incoming intent.
 */
package com.belvara.iot.presentation.ui.device;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.ProductsBean;
import com.belvara.iot.view.component.TitleView;

import app.common.json.ActivityStack;

/**
 * 兼容模式
 */

public class CompatibleActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.tv_sub_name)
    public TextView mTvSubName;
    @BindView(R.id.tv_step)
    public TextView mTvStep;
    @BindView(R.id.tv_first_step)
    public TextView mTvFirstStep;
    @BindView(R.id.tv_second_step)
    public TextView mTvSecondStep;
    @BindView(R.id.tv_third_step)
    public TextView mTvThirdStep;
    @BindView(R.id.tv_four_step)
    public TextView mTvFourStep;
    @BindView(R.id.imv_ap_guide_1)
    public ImageView imvApGuide1;
    @BindView(R.id.imv_ap_guide_2)
    public ImageView imvApGuide2;
    @BindView(R.id.imv_ap_guide_3)
    public ImageView imvApGuide3;
    @BindView(R.id.imv_ap_guide_4)
    public ImageView imvApGuide4;
    public ProductsBean products = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_compatible;
    }

    @Override
    public void initData() {
        // Read from the intent only to be handed on when the button starts
        // DeviceConfigWifiActivity.
        products = (ProductsBean) getIntent().getSerializableExtra("products");
        mTvName.setText(MainApplication.sInstance.getString(R.string.wifi_compatible));
        String smartLinkWifi = MainApplication.sInstance.getString(R.string.smart_link_wifi);
        // Html.fromHtml turns markup in these string resources into styled text for the TextViews.
        mTvSubName.setText(Html.fromHtml(MainApplication.sInstance.getString(R.string.smart_link_wifi)));
        mTvStep.setText(Html.fromHtml(MainApplication.sInstance.getString(R.string.the_specific_operation_steps_are_as_follows)));
        mTvFirstStep.setText(Html.fromHtml(getString(R.string.compatible_step1)));
        mTvSecondStep.setText(Html.fromHtml(getString(R.string.compatible_step2)));
        mTvThirdStep.setText(Html.fromHtml(getString(R.string.compatible_step3)));
        mTvFourStep.setText(Html.fromHtml(getString(R.string.compatible_step4)));

    }

    @Override
    public void initView() {

        String headTitle = MainApplication.sInstance.getString(R.string.compatibility_mode);
        initTitleBar(mViewTitle, headTitle, true, false);
        mViewTitle.setOnTitleClick(this);
        //关闭WiFi配网页面
        ActivityStack.getInstance().finishActivity(DeviceConfigWifiActivity.class);
        // When d.i.a.a.d.m.q.AppUtils.isChinese() returns false, all four guide images switch to their _en
        // drawables.
        if(!d.i.a.a.d.m.q.AppUtils.isChinese()){
            imvApGuide1.setImageResource(R.drawable.ic_ap_guide_1_en);
            imvApGuide2.setImageResource(R.drawable.ic_ap_guide_2_en);
            imvApGuide3.setImageResource(R.drawable.ic_ap_guide_3_en);
            imvApGuide4.setImageResource(R.drawable.ic_ap_guide_4_en);
        }
    }


    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @OnClick(R.id.tv_start_compatible_config_network)
    public void onViewClicked(View view) {
        // Only the start button's id leads to the configuration screen, where softApConfig true
        // marks this route.
        if (view.getId() == R.id.tv_start_compatible_config_network) {
            startActivity(new Intent(this, DeviceConfigWifiActivity.class)
                    .putExtra("products", products)
                    .putExtra("softApConfig",true));
        }
    }
}
