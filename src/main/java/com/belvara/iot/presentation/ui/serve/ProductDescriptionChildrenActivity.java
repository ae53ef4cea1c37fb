/*
 * Screen listing the product descriptions of one category, chosen by the categoryId and
 * categoryName extras of the launching intent. initData sets the title, shows a loading indicator
 * and requests the descriptions for that category. The result is delivered on the main thread to a
 * ProductDescribeCallback. Refreshed data reaches onDeviceListRefreshed, which refills the list
 * that the adapter from initView was built on.
 */
package com.belvara.iot.presentation.ui.serve;

import android.content.Intent;
import android.widget.ListView;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.DeviceArrayResponse;
import com.belvara.iot.bean.ProductDescribeResponse;
import com.belvara.iot.view.component.TitleView;

import app.api.ApiClient;
import app.device.callback.DeviceCallbacks;
import app.device.callback.DevicePresenter;
import app.device.callback.ProductDescribeCallback;
import app.ui.serve.listener.ProductDescriptionChildrenItemClickListener;
import app.ui.adapter.ProductDescribeAdapter;

import java.util.ArrayList;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class ProductDescriptionChildrenActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, DeviceCallbacks.DeviceArrayRefreshCallback {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.lv_product)
    public ListView mProductListView;

    // product 列表 所有子的
    public ArrayList<ProductDescribeResponse> describeResponses = new ArrayList<>();
    public ProductDescribeAdapter adapter;

    public DeviceCallbacks presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_description_children;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, and a null category id is passed to the
        // request as is.
        String categoryId = intent.getStringExtra("categoryId");
        String categoryName = intent.getStringExtra("categoryName");
        intent.getStringExtra("pid");
        mViewTitle.setTitleContent(categoryName);

        DevicePresenter devicePresenter = new DevicePresenter(this, this);
        presenter = devicePresenter;
        devicePresenter.categoryListener.showLoading(MainApplication.sInstance.getString(R.string.getting_data));
        boolean loggedIn = MainApplication.sInstance.getAccountInfo() != null;
        // The request runs on an IO thread with results on the main thread; the presenter fills
        // both of the callback's constructor arguments.
        new ApiClient("https://console-openapi.example", loggedIn).getService().getProductDescriptions(categoryId, "YOUR_APP_ID")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProductDescribeCallback(devicePresenter, devicePresenter));
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.product_description), true, false);
        mViewTitle.setOnTitleClick(this);

        // The adapter holds describeResponses itself, so later results must be copied into that
        // same list.
        adapter = new ProductDescribeAdapter(this, describeResponses, R.layout.item_product_description_children);
        mProductListView.setAdapter(adapter);
        mProductListView.setOnItemClickListener(new ProductDescriptionChildrenItemClickListener(this));
    }

    @Override
    public void onLeftClick() {
        this.finish();
    }

    @Override
    public void onRightClick() {}

    @Override
    public void onDeviceListRefreshed(DeviceArrayResponse response) {
        // All rows are replaced in place and the list is redrawn.
        describeResponses.clear();
        describeResponses.addAll(response.getProductDescribeResponses());
        adapter.notifyDataSetChanged();
    }
}
