/*
 * Lists addable products grouped by parent category, with category tabs in one list and the
 * selected category's product groups in the other, plus a text filter on product display names.
 * initView builds the two adapters over mTabs and mProducts. initData shows a cached product list
 * from preferences right away when it holds more than one group and then reloads it, and otherwise
 * loads with the flag set to true. Each loaded list is cached again and passed to updateProducts,
 * which rebuilds the tabs, selects the first one and filters by it. Typing in the search box
 * builds a filtered copy of mAllProducts and filters that by the selected tab.
 */
package com.belvara.iot.presentation.ui.device;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gcssloop.encrypt.base.TextUtils;
import com.google.gson.reflect.TypeToken;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.DeviceArrayResponse;
import com.belvara.iot.bean.DeviceProductResponse;
import com.belvara.iot.bean.ProductTabBean;
import com.belvara.iot.bean.ProductsBean;
import com.belvara.iot.presentation.ui.common.ScanCodeActivity;
import com.belvara.iot.view.component.TitleView;

import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.device.callback.DeviceCallbacks;
import app.device.callback.DevicePresenter;
import app.device.management.ProductListAddListener;
import app.device.management.ProductListItemClickListener;
import app.device.management.view.DeviceCategoryAdapter;
import app.device.management.view.TabAdapter;
import app.ui.helper.StringCallback;

import java.util.ArrayList;
import java.util.List;

public class DeviceProductListActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, DeviceCallbacks.DeviceArrayLoadCallback {

    @BindView(R.id.lv_tab)
    public ListView mProductTabListView;
    @BindView(R.id.lv_product)
    public ListView mProductListView;
    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.et_search)
    public EditText edtSearch;

    /**
     * Created in initData as a DevicePresenter that is given this activity twice, as context and
     * as callback.
     */
    public DeviceCallbacks presenter;
    /**
     * Every product group from the last load, unfiltered; the search box and SearchDeviceActivity
     * both read it.
     */
    public ArrayList<DeviceProductResponse> mAllProducts = new ArrayList<>();

    /**
     * Parent categories shown as tabs.
     */
    public ArrayList<ProductTabBean> mTabs = new ArrayList<>();

    /**
     * Groups the product list shows now; filterByCategory replaces its contents but never the list
     * itself, because productAdapter holds this list.
     */
    public ArrayList<DeviceProductResponse> mProducts = new ArrayList<>();

    public DeviceCategoryAdapter productAdapter;
    public TabAdapter tabAdapter;


    /**
     * Groups of the first category filtered; within this class it is filled only by the first
     * filterByCategory call.
     */
    public List<DeviceProductResponse> mInitialProducts;

    /**
     * Keeps, in order, the groups whose category parent id equals categoryId, and shows them.
     * Example: with groups under parents A, B and A and categoryId A, mProducts becomes the first
     * and third groups.
     */
    public final void filterByCategory(List<DeviceProductResponse> allProducts, String categoryId) {
        boolean cache = false;
        if (mInitialProducts == null) {
            mInitialProducts = new ArrayList<>();
            cache = true;
        }

        List<DeviceProductResponse> tmpProducts = new ArrayList<>();
        for (DeviceProductResponse product : allProducts) {
            // equals is called on the product's id, so a null categoryId matches nothing.
            if (product.getCategory().getParent().getId().equals(categoryId)) {
                if (cache) {
                    mInitialProducts.add(product);
                }

                tmpProducts.add(product);
            }
        }

        mProducts.clear();
        mProducts.addAll(tmpProducts);
        productAdapter.notifyDataSetChanged();
    }

    /**
     * The scan icon on the title bar opens ScanCodeActivity.
     */
    @Override
    public void onRightClick() {
        startActivity(new Intent(this, ScanCodeActivity.class));
    }

    @Override
    public void onDeviceListLoaded(DeviceArrayResponse fullList) {
        List<DeviceProductResponse> deviceProductListResponses = fullList.getDeviceProductListResponses();
        // The fresh list is cached as JSON under sp_device_product_info so that initData can show
        // it on the next visit before the network answers.
        DeviceUtils.putPreference(this, "sp_device_product_info", JsonUtils2.toJson(deviceProductListResponses));
        updateProducts(deviceProductListResponses);
    }

    public final void updateProducts(List<DeviceProductResponse> deviceProductListResponses) {
        // A null list leaves the current tabs and products as they are.
        if (deviceProductListResponses == null) {
            return;
        }

        mAllProducts.clear();
        mAllProducts.addAll(deviceProductListResponses);

        // Holds one parent category per group, with repeats possible, and goes through
        // AppUtils.distinct before it becomes the tabs.
        List categories = new ArrayList<>();
        for (DeviceProductResponse productResponse : deviceProductListResponses) {
            categories.add(productResponse.getCategory().getParent());
        }

        mTabs.clear();
        mTabs.addAll(d.i.a.a.d.m.q.AppUtils.distinct(categories));
        // The first tab starts selected and its products are shown. With no tabs, both lists are
        // shown empty.
        if (mTabs.isEmpty()) {
            mProducts.clear();
            productAdapter.notifyDataSetChanged();
            tabAdapter.notifyDataSetChanged();
            return;
        }
        // The filter below uses this same first tab, so the products shown match the marked tab.
        mTabs.get(0).setSelect(true);
        tabAdapter.notifyDataSetChanged();
        filterByCategory(deviceProductListResponses, mTabs.get(0).getId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_product_list;
    }

    @Override
    public void initData() {
        // Reads the product list that onDeviceListLoaded cached.
        String value = (String) DeviceUtils.getPreference(this, "sp_device_product_info", "");
        ArrayList<DeviceProductResponse> responses = JsonUtils2.fromJson(value, new TypeToken<ArrayList<DeviceProductResponse>>() {
        });

        mViewTitle.setOnTitleClick(this);
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.add_device), true, true);
        mViewTitle.setTitleRightIcon(R.drawable.ic_scan);
        presenter = new DevicePresenter(this, this);

        // A cache of more than one group is shown at once and then refreshed with
        // loadProducts(false); a cache of zero or one group, or a missing one, goes through
        // loadProducts(true) instead.
        if (null != responses && responses.size() > 1) {
            updateProducts(responses);
            ((DevicePresenter) presenter).loadProducts(false);
        } else {
            ((DevicePresenter) presenter).loadProducts(true);
        }

        // The callback takes its string as the search text.
        d.i.a.a.d.m.q.AppUtils.onTextChanged(edtSearch, new StringCallback() {
            @Override
            public void onResult(String result) {
                // Non-empty text builds new groups holding only products whose zh_CN display name
                // contains the text, ignoring case, and drops groups left with no match. Example:
                // the text lamp keeps Desk Lamp but not Fan.
                if (!TextUtils.isEmpty(result)) {
                    List<DeviceProductResponse> responses = new ArrayList<>();

                    for (DeviceProductResponse deviceProductResponse : mAllProducts) {
                        // A new group is made so that filtering never changes the groups in
                        // mAllProducts; only category, category name and product name are copied
                        // into it.
                        DeviceProductResponse tmpResponse = new DeviceProductResponse();
                        tmpResponse.setCategory(deviceProductResponse.getCategory());
                        tmpResponse.setCategoryName(deviceProductResponse.getCategoryName());
                        tmpResponse.setProductName(deviceProductResponse.getProductName());
                        List<ProductsBean> tmpProducts = new ArrayList<>();
                        List<ProductsBean> productsBeans = deviceProductResponse.getProducts();
                        for (ProductsBean productsBean : productsBeans) {
                            if (productsBean.getDisplayName().getZh_CN()
                                    .toLowerCase().contains(result.toLowerCase())) {
                                tmpProducts.add(productsBean);
                            }
                        }

                        if (!tmpProducts.isEmpty()) {
                            tmpResponse.setProducts(tmpProducts);
                            responses.add(tmpResponse);
                        }
                    }

                    // Filters by the tab at tabAdapter.selectedIndex, so mTabs must not be empty
                    // when the text changes.
                    filterByCategory(responses, mTabs.get(tabAdapter.selectedIndex).getId());
                } else {
                    // Empty text goes back to all products of the selected tab.
                    filterByCategory(mAllProducts, mTabs.get(tabAdapter.selectedIndex).getId());
                }
            }
        });
    }

    @Override
    public void initView() {
        tabAdapter = new TabAdapter(this, mTabs, R.layout.item_devices_list_tab);
        mProductTabListView.setAdapter(tabAdapter);

        // Tab clicks go to ProductListItemClickListener and add actions on products go to
        // ProductListAddListener; both are built with this activity.
        ProductListItemClickListener productListItemClickListener = new ProductListItemClickListener(this);
        mProductTabListView.setOnItemClickListener(productListItemClickListener);

        productAdapter = new DeviceCategoryAdapter(this, mProducts, R.layout.item_devices_list_product);
        mProductListView.setAdapter(productAdapter);
        productAdapter.listener = new ProductListAddListener(this);
    }


    @OnClick(R.id.tv_search)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_search) {
            // Hands the full list over through a static field before starting the screen; it is
            // the same list object, not a copy.
            SearchDeviceActivity.deviceProductList = mAllProducts;
            startActivity(new Intent(this, SearchDeviceActivity.class));
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }
}
