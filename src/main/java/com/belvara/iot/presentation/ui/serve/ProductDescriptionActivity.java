/*
 * Screen listing product categories. initData shows a loading indicator. For a logged-in user with
 * a cached category list, it first parses that cache and feeds it through the presenter. It then
 * requests the list from the server on every run, and gives the callback the same address string
 * that serves as the cache key. onDeviceListLoaded turns each category into a ProductTabBean and
 * refreshes the adapter that initView built over tabBeans.
 */
package com.belvara.iot.presentation.ui.serve;

import android.text.TextUtils;
import android.widget.ListView;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.DeviceArrayResponse;
import com.belvara.iot.bean.DeviceProductResponse;
import com.belvara.iot.bean.ProductTabBean;
import com.belvara.iot.view.component.TitleView;

import app.api.ApiClient;
import app.device.callback.DeviceCallbacks;
import app.device.callback.DevicePresenter;
import app.device.callback.ProductListCacheCallback;
import app.device.callback.ProductTypeToken2;
import app.ui.serve.listener.ProductDescriptionItemClickListener;
import app.ui.adapter.ProductTabAdapter;
import app.common.json.JsonUtils2;

import java.util.ArrayList;
import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class ProductDescriptionActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, DeviceCallbacks.DeviceArrayLoadCallback {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.lv_product)
    public ListView mProductListView;

    // product 列表
    public ArrayList<ProductTabBean> tabBeans = new ArrayList<>();
    public ProductTabAdapter adapter;

    public DeviceCallbacks presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_description;
    }

    @Override
    public void initData() {
        DevicePresenter devicePresenter = new DevicePresenter(this, this);
        presenter = devicePresenter;
        devicePresenter.productListener.showLoading(MainApplication.sInstance.getString(R.string.getting_data));
        // 已登录且有缓存时，先显示缓存的分类列表
        if (MainApplication.sInstance.getAccountInfo() != null
                && !TextUtils.isEmpty(devicePresenter.productJson = d.i.a.a.d.m.q.AppUtils.getCache("https://console-openapi.example/api/v1/category/simpleList"))) {
            // Reached only when the user is logged in and the cache is non-empty. The assignment
            // inside the condition stores the cached JSON on the presenter, and JsonUtils2 parses
            // it into a raw list using a type token built from the presenter.
            ArrayList list = JsonUtils2.fromJson(devicePresenter.productJson, new ProductTypeToken2(devicePresenter));
            DeviceArrayResponse cached = new DeviceArrayResponse();
            cached.setDeviceProductListResponses(list);
            // The cached list goes through the presenter's normal result path with the product
            // path tag.
            devicePresenter.onResult(cached, "/api/v2/product");
            // Loading is hidden here only in the cache branch; this method does not hide it on the
            // network path.
            devicePresenter.productListener.hideLoading();
        }
        // Login state is passed to ApiClient as a flag next to the base address.
        boolean loggedIn = MainApplication.sInstance.getAccountInfo() != null;
        // The request runs on an IO thread and its result is delivered on the main thread, so the
        // callback can update views.
        new ApiClient("https://console-openapi.example", loggedIn).getService().getCategorySimpleList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProductListCacheCallback(devicePresenter, devicePresenter, "https://console-openapi.example/api/v1/category/simpleList"));
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.product_description), true, false);
        mViewTitle.setOnTitleClick(this);

        // The adapter wraps tabBeans itself, so onDeviceListLoaded must refill that list in place
        // rather than replace it.
        adapter = new ProductTabAdapter(this, tabBeans, R.layout.item_product_description);
        mProductListView.setAdapter(adapter);
        mProductListView.setOnItemClickListener(new ProductDescriptionItemClickListener(this));
    }

    @Override
    public void onLeftClick() {
        this.finish();
    }

    @Override
    public void onRightClick() {}

    @Override
    public void onDeviceListLoaded(DeviceArrayResponse response) {
        List<DeviceProductResponse> responses = response.getDeviceProductListResponses();
        // A null list leaves the current rows unchanged; null items inside it are skipped.
        if (responses == null) return;
        ArrayList<ProductTabBean> beans = new ArrayList<>();
        for (DeviceProductResponse item : responses) {
            if (item == null) continue;
            ProductTabBean bean = new ProductTabBean();
            ProductTabBean.NameBean nameBean = new ProductTabBean.NameBean();
            // setZh_CN is the only name field filled with the category name; no other name field
            // is set here.
            nameBean.setZh_CN(item.getCategoryName());

            bean.setId(item.getCategoryId());
            bean.setName(nameBean);
            beans.add(bean);
        }
        // New rows are built in a separate list and swapped in at the end, so the adapter never
        // sees a half-built list.
        tabBeans.clear();
        tabBeans.addAll(beans);
        adapter.notifyDataSetChanged();
    }
}
