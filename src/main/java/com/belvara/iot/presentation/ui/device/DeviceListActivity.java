/*
 * Runs the add-device product catalogue. initData wires a ProductCachePresenter to this view,
 * shows cached product groups for the current family, replays the cached product list, then
 * requests fresh products off the main thread. showDeviceGroups turns groups into distinct
 * parent-category tabs and shows the first tab's products through showProductsForTab. The search
 * box narrows products by zh_CN display name within the selected tab. The adapters created in
 * initView must exist before either display method runs, since both notify them.
 */
package com.belvara.iot.presentation.ui.device;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrManager;

import com.google.gson.Gson;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.ErrorResponse;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.bean.DeviceArrayResponse;
import com.belvara.iot.bean.DeviceProductResponse;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.ProductTabBean;
import com.belvara.iot.bean.ProductsBean;
import com.belvara.iot.bean.ScanCodeDeviceResponse;
import com.belvara.iot.presentation.ui.login.LoginActivity;
import com.belvara.iot.view.component.TitleView;

import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.device.listener.DeviceResultListener;
import com.app.main.module.presenter.device.BindDeviceObserver;
import app.device.callback.ProductCachePresenter;
import app.device.callback.ProductListObserver;
import com.app.main.module.presenter.device.RemoteAuthObserver;
import com.app.main.module.presenter.device.VirtualDeviceObserver;
import app.device.management.DeviceListAddListener;
import app.device.management.DeviceListItemClickListener;
import app.device.management.view.DeviceCategoryAdapter;
import app.device.management.view.TabAdapter;
import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.ui.helper.DeviceUrlUtils;
import app.ui.helper.ProductListType;
import app.ui.helper.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Product catalogue used to add a device. Tabs list the parent categories, the right-hand list
 * shows the products of the chosen tab, and the title's right icon starts a scan whose result
 * comes back through onScanSuccess(ScanResult).
 */
public class DeviceListActivity extends BaseMvpActivity<ProductCachePresenter> implements TitleView.OnTitleClickListener, DeviceResultListener, QrManager.OnScanResultCallback {
    @BindView(R.id.et_search)
    public EditText edtSearch;
    /**
     * fechedProducts is created on the first showProductsForTab call, and only that call appends
     * to it; later calls leave it as it is.
     */
    public List<DeviceProductResponse> fechedProducts;
    @BindView(R.id.lv_product)
    public ListView mProductListView;
    @BindView(R.id.lv_tab)
    public ListView mProductTabListView;
    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    public DeviceCategoryAdapter productAdapter;
    public TabAdapter tabAdapter;
    /**
     * tabList and productList are the lists the two adapters display, so they are cleared and
     * refilled in place, never replaced. proList keeps every group of the last response and is the
     * source for search and for SearchDeviceActivity.
     */
    public ArrayList<ProductTabBean> tabList = new ArrayList<>();
    public ArrayList<DeviceProductResponse> productList = new ArrayList<>();
    public ArrayList<DeviceProductResponse> proList = new ArrayList<>();

    /**
     * Returns the activity's inherited context field to callers outside the class.
     */
    public static Context contextOf(DeviceListActivity activity) {
        return activity.context;
    }

    @OnClick({R.id.tv_search})
    public void onClick(View view) {
        // Only tv_search is bound to this method, so the check passes for every bound click.
        if (view.getId() != R.id.tv_search) {
            return;
        }
        // The full group list is handed over through a static field before the start, so
        // SearchDeviceActivity reads it rather than an intent extra.
        SearchDeviceActivity.deviceProductList = this.proList;
        startActivity(new Intent(this, SearchDeviceActivity.class));
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // Scanning needs a logged-in user; otherwise the login screen opens and no scan starts.
        if (MainApplication.sInstance.getLoginInfo() != null) {
            QrManager.getInstance().init(d.i.a.a.d.m.q.AppUtils.getQrConfig()).startScan(this, this);
        } else {
            LoginActivity.start(context);
        }
    }

    @Override
    public void showDeviceGroups(DeviceArrayResponse deviceArrayResponse) {
        JsonUtils2.toJson(deviceArrayResponse);
        hideLoading();
        List<DeviceProductResponse> deviceProductListResponses = deviceArrayResponse.getDeviceProductListResponses();
        // A null group list leaves the screen as it was, apart from the loading indicator having
        // been hidden.
        if (deviceProductListResponses != null) {
            this.proList.clear();
            this.proList.addAll(deviceProductListResponses);
            ArrayList arrayList = new ArrayList();
            for (DeviceProductResponse deviceProductResponse : deviceProductListResponses) {
                // One parent entry is collected per group, even when several groups share a
                // parent. The combined list is passed through AppUtils.distinct before it fills tabList.
                ProductTabBean parent = deviceProductResponse.getCategory().getParent();
                parent.setCategoryName(deviceProductResponse.getCategoryParentName());
                arrayList.add(parent);
            }
            this.tabList.clear();
            this.tabList.addAll(d.i.a.a.d.m.q.AppUtils.distinct(arrayList));
            // The first tab is marked selected so it matches the products shown below; with no
            // tabs the product list is emptied instead.
            if (!this.tabList.isEmpty()) {
                this.tabList.get(0).setSelect(true);
            }
            this.tabAdapter.notifyDataSetChanged();
            if (!this.tabList.isEmpty()) {
                showProductsForTab(deviceProductListResponses, this.tabList.get(0).getId());
            } else {
                this.productList.clear();
                this.productAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showScanned(ScanCodeDeviceResponse scanCodeDeviceResponse) {
        // A null response shows the unsupported-code message and opens nothing.
        if (scanCodeDeviceResponse == null) {
            ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.qr_not_support));
        } else if (scanCodeDeviceResponse.getDevType().equals("SUB")) {
            startActivity(new Intent(this, ConfigNetworkFinishActivity.class).putExtra("devTid", scanCodeDeviceResponse.getParentDevTid()).putExtra("subDevTid", scanCodeDeviceResponse.getDevTid()).putExtra("registerId", scanCodeDeviceResponse.getRegisterId()).putExtra("mid", scanCodeDeviceResponse.getMid()).putExtra("branchNames", JsonUtils2.toJson(scanCodeDeviceResponse.getBranchNames())).putExtra("deviceName", scanCodeDeviceResponse.getDeviceName()).putExtra("ctrlKey", scanCodeDeviceResponse.getParentCtrlKey()));
        } else {
            startActivity(new Intent(this, ConfigNetworkFinishActivity.class).putExtra("devTid", scanCodeDeviceResponse.getDevTid()).putExtra("mid", scanCodeDeviceResponse.getMid()).putExtra("registerId", scanCodeDeviceResponse.getRegisterId()).putExtra("branchNames", JsonUtils2.toJson(scanCodeDeviceResponse.getBranchNames())).putExtra("deviceName", scanCodeDeviceResponse.getDeviceName()).putExtra("ctrlKey", scanCodeDeviceResponse.getCtrlKey()));
        }
    }

    @Override
    public void showDevicesInfo(DevicesResponse devicesResponse) {
        new Gson().toJson(devicesResponse);
        // The web control page opens with runVirtual=1 added to the parameters buildH5Url
        // receives, plus the device itself and its name as title.
        if (devicesResponse != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("runVirtual", "1");
            startActivity(new Intent(this, DeviceWebControlActivity.class).putExtra("title", devicesResponse.getDeviceName()).putExtra("device", devicesResponse).putExtra("url", DeviceUrlUtils.buildH5Url(devicesResponse, map)));
        }
    }

    @Override
    public void showFailure(ErrorResponse errorResponse) {
        ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.authorization_has_been_requested_from_the_other_party_please_wait_for_the_other_partys_consent));
        finish();
    }

    /**
     * Shows the products of list whose parent category id equals parentCategoryId, replacing productList.
     * Example: tab "A" with groups of parent A, A and B shows the two A groups.
     */
    public final void showProductsForTab(List<DeviceProductResponse> list, String parentCategoryId) {
        boolean firstCall;
        if (this.fechedProducts == null) {
            this.fechedProducts = new ArrayList();
            firstCall = true;
        } else {
            firstCall = false;
        }
        ArrayList tabProducts = new ArrayList();
        for (DeviceProductResponse deviceProductResponse : list) {
            // Only groups whose category's parent id equals parentCategoryId are kept, in input
            // order.
            if (deviceProductResponse.getCategory().getParent().getId().equals(parentCategoryId)) {
                if (firstCall) {
                    this.fechedProducts.add(deviceProductResponse);
                }
                tabProducts.add(deviceProductResponse);
            }
        }
        // productList is refilled in place because the product adapter holds that same list.
        this.productList.clear();
        this.productList.addAll(tabProducts);
        this.productAdapter.notifyDataSetChanged();
    }

    @Override
    public void onScanSuccess(ScanResult scanResult) {
        // The scanned text is parsed as URL parameters. For example, content with action=bind,
        // bindKey=k and devTid=d binds d with key k; content with no action parameter is bound as
        // a device id with an empty key.
        String content = scanResult.content;
        HashMap<String, String> parseUrlParams = DeviceUrlUtils.parseUrlParams(content);
        new Gson().toJson(parseUrlParams);
        if (parseUrlParams.containsKey("action")) {
            String action = parseUrlParams.get("action");
            // c2 picks the branch: 0 for rauth, 1 for bind. It stays 65535 for any other action,
            // which shows the unsupported message. The hash test only narrows the candidates;
            // equals confirms the match.
            char c2 = 65535;
            int hashCode = action.hashCode();
            if (hashCode != 3023933) {
                if (hashCode == 108287258 && action.equals("rauth")) {
                    c2 = 0;
                }
            } else if (action.equals("bind")) {
                c2 = 1;
            }
            if (c2 == 0) {
                String token = parseUrlParams.get("token");
                String type = parseUrlParams.get("type");
                // An rauth code with a non-empty type other than virtual fetches web authorisation
                // info; an empty or virtual type fetches the virtual device status instead. Both
                // results return through observers wrapping the presenter.
                if (!com.gcssloop.encrypt.base.TextUtils.isEmpty(type) && !"virtual".equals(type)) {
                    DeviceUrlUtils.fetchWebInfo(token, new RemoteAuthObserver(this.presenter));
                } else {
                    DeviceUrlUtils.fetchWebStatus(token, new VirtualDeviceObserver(this.presenter));
                }
            } else if (c2 != 1) {
                ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.qr_not_support));
            } else {
                // bindKey and devTid are read from the parsed parameters; a missing one is passed
                // on as null.
                DeviceUrlUtils.bindDevice(parseUrlParams.get("bindKey"), parseUrlParams.get("devTid"), new BindDeviceObserver(this.presenter));
            }
        } else {
            // Content without parameters is taken as a plain device id
            DeviceUrlUtils.bindDevice("", content, new BindDeviceObserver(this.presenter));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_product_list;
    }

    @Override
    public void initData() {
        this.mViewTitle.setOnTitleClick(this);
        // The presenter is made here and wired to this view by hand. lastHash is reset to "" so a
        // failed read below leaves nothing stale.
        ProductCachePresenter productCachePresenter = new ProductCachePresenter();
        // presenter must be set here because the scan handling later wraps this.presenter in its
        // observers.
        this.presenter = productCachePresenter;
        productCachePresenter.view = this;
        productCachePresenter.lastHash = "";
        // Show the cached product groups of the current family first
        if (MainApplication.sInstance.getLoginInfo() != null) {
            try {
                // The cache key is the product endpoint plus the family id, so each family keeps
                // its own cached groups. A cached string is parsed and shown at once; otherwise
                // the loading indicator appears.
                productCachePresenter.cacheKey = "https://console-openapi.iot-cloud.example/api/v2/product/"
                        + MainApplication.sInstance.getFamily().getFamilyId();
                productCachePresenter.lastHash = d.i.a.a.d.m.q.AppUtils.getCache(productCachePresenter.cacheKey);
                if (!TextUtils.isEmpty(productCachePresenter.lastHash)) {
                    DeviceArrayResponse response = JsonUtils2.fromJson(productCachePresenter.lastHash, DeviceArrayResponse.class);
                    productCachePresenter.view.showDeviceGroups(response);
                } else {
                    productCachePresenter.view.showLoading();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            productCachePresenter.view.showLoading();
        }
        // One observer receives both the cached product list and the network result, so the same
        // handling applies to each. The cached list, if present, is delivered first and
        // synchronously.
        HttpErrorSubscriber<ArrayList<DeviceProductResponse>> productListObserver = new ProductListObserver(productCachePresenter);
        if (MainApplication.sInstance.getLoginInfo() != null) {
            String cachedList = d.i.a.a.d.m.q.AppUtils.getCache("https://console-openapi.iot-cloud.example/api/v2/product");
            if (!TextUtils.isEmpty(cachedList)) {
                productListObserver.onNext(JsonUtils2.fromJson(cachedList, new ProductListType()));
            }
        }
        boolean loggedIn = MainApplication.sInstance.getLoginInfo() != null;
        // The request runs on the io scheduler and its result is delivered on the main thread.
        new ApiClient("https://console-openapi.iot-cloud.example", loggedIn).getService().getProducts(true, "YOUR_APP_ID")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(productListObserver);
        this.mViewTitle.setOnTitleClick(this);
        initTitleBar(this.mViewTitle, MainApplication.sInstance.getString(R.string.add_device), true, true);
        this.mViewTitle.setTitleRightIcon(R.drawable.ic_scan);
        // Each text change filters again. A non-empty query builds copies of the groups holding
        // only products whose zh_CN display name contains the query, ignoring case, and drops
        // groups with no match. For example, the query LAMP keeps Desk lamp and drops a group
        // holding only Plug.
        d.i.a.a.d.m.q.AppUtils.onTextChanged(this.edtSearch, new StringCallback() {
            @Override
            public void onResult(String result) {
                if (!com.gcssloop.encrypt.base.TextUtils.isEmpty(result)) {
                    ArrayList matchingGroups = new ArrayList();
                    for (DeviceProductResponse deviceProductResponse : DeviceListActivity.this.proList) {
                        // New group objects are made so the filter never changes the products
                        // stored in proList.
                        DeviceProductResponse matchingGroup = new DeviceProductResponse();
                        matchingGroup.setCategory(deviceProductResponse.getCategory());
                        matchingGroup.setCategoryName(deviceProductResponse.getCategoryName());
                        matchingGroup.setProductName(deviceProductResponse.getProductName());
                        List<ProductsBean> products = deviceProductResponse.getProducts();
                        ArrayList matchingProducts = new ArrayList();
                        for (ProductsBean productsBean : products) {
                            if (productsBean.getDisplayName().getZh_CN().toLowerCase().contains(result.toLowerCase())) {
                                matchingProducts.add(productsBean);
                            }
                        }
                        if (!matchingProducts.isEmpty()) {
                            matchingGroup.setProducts(matchingProducts);
                            matchingGroups.add(matchingGroup);
                        }
                    }
                    DeviceListActivity deviceListActivity = DeviceListActivity.this;
                    deviceListActivity.showProductsForTab(matchingGroups, deviceListActivity.tabList.get(deviceListActivity.tabAdapter.selectedIndex).getId());
                    return;
                }
                // An empty query restores the selected tab from the full group list.
                DeviceListActivity deviceListActivity2 = DeviceListActivity.this;
                deviceListActivity2.showProductsForTab(deviceListActivity2.proList, deviceListActivity2.tabList.get(deviceListActivity2.tabAdapter.selectedIndex).getId());
            }
        });
    }

    @Override
    public void initView() {
        // The adapters wrap tabList and productList directly, which is why other methods change
        // those lists in place and then notify.
        TabAdapter tabAdapter = new TabAdapter(this, this.tabList, R.layout.item_devices_list_tab);
        this.tabAdapter = tabAdapter;
        this.mProductTabListView.setAdapter(tabAdapter);
        // Tab taps and add actions go to listener objects that receive this activity.
        this.mProductTabListView.setOnItemClickListener(new DeviceListItemClickListener(this));
        DeviceCategoryAdapter deviceCategoryAdapter = new DeviceCategoryAdapter(this, this.productList, R.layout.item_devices_list_product);
        this.productAdapter = deviceCategoryAdapter;
        this.mProductListView.setAdapter(deviceCategoryAdapter);
        this.productAdapter.listener = new DeviceListAddListener(this);
    }
}
