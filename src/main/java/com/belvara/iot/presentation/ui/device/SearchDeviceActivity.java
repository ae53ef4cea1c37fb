/*
 * Shows every product from a statically supplied list of device product groups in a three-column
 * grid, and narrows that grid as the user types. initView flattens deviceProductList into
 * allProducts, gives that list to the adapter, and registers a text-change callback that switches
 * the adapter's data between a case-insensitive name match and the full list. Tapping a product
 * opens AddDevicesActivity with the chosen ProductsBean, or opens the login screen instead when no
 * login info exists.
 */
package com.belvara.iot.presentation.ui.device;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gcssloop.encrypt.base.TextUtils;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.DeviceProductResponse;
import com.belvara.iot.bean.ProductsBean;
import com.belvara.iot.presentation.ui.device.binder.SearchProductAdapter;
import com.belvara.iot.presentation.ui.login.LoginActivity;
import com.belvara.iot.view.component.TitleView;

import app.ui.helper.StringCallback;

import java.util.ArrayList;
import java.util.List;

public class SearchDeviceActivity extends AppBaseActivity implements TitleView.OnTitleClickListener{

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.et_search)
    public EditText edtSearch;

    /**
     * Static and read in initView without a null check, so it must be assigned before this
     * activity is created; each group's products are appended to allProducts in list order.
     */
    public static List<DeviceProductResponse> deviceProductList;

    public List<ProductsBean> allProducts;

    public SearchProductAdapter productAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_device;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        allProducts = new ArrayList<>();
        for(DeviceProductResponse deviceProductResponse : deviceProductList) {
            allProducts.addAll(deviceProductResponse.getProducts());
        }


        // The adapter starts on allProducts, and that same list object is handed back to it
        // whenever the search text is cleared.
        productAdapter = new SearchProductAdapter(R.layout.item_devices_list_product_children, allProducts);

        mRecyclerView.setAdapter(productAdapter);

        //添加点击跳转事件
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击跳转到添加设备页面
                if(MainApplication.sInstance.getLoginInfo() == null) { //用户未登录
                    LoginActivity.start(getActivityContext(SearchDeviceActivity.this));
                    return;
                }
                // The position indexes the adapter's current data, which may be the filtered list
                // rather than allProducts.
                ProductsBean item = (ProductsBean) adapter.getData().get(position);
                Intent intent = new Intent(SearchDeviceActivity.this, AddDevicesActivity.class);
                intent.putExtra("productsBean", item);
                startActivity(intent);
            }
        });

        mViewTitle.setOnTitleClick(this);
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.search_device), true, false);

        d.i.a.a.d.m.q.AppUtils.onTextChanged(edtSearch, new StringCallback() {
            @Override
            public void onResult(String result) {
                // Both sides are lowercased and contains is a substring test, so the query "LAMP"
                // matches a product named "Desk lamp".
                if (!TextUtils.isEmpty(result)) {
                    List<ProductsBean> keywordProducts = new ArrayList<>();
                    for (ProductsBean bean: allProducts) {
                        if (bean.getName().toLowerCase().contains(result.toLowerCase())) {
                            keywordProducts.add(bean);
                        }
                        productAdapter.setNewData(keywordProducts);
                    }
                } else {
                    // Empty text restores the full product list.
                    productAdapter.setNewData(allProducts);
                }

            }
        });
    }

    /**
     * Returns the context field inherited from AppBaseActivity; the click listener calls it
     * because inside the anonymous class, this refers to the listener rather than the activity.
     */
    public static Context getActivityContext(SearchDeviceActivity activity){
        return activity.context;
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
