/*
 * Handles taps on the product-category tabs of the device list screen. It marks the tapped tab
 * selected, then shows the products for that tab, first narrowing the product list by the search
 * text when the search box is not empty.
 */
package app.device.management;

import android.view.View;
import android.widget.AdapterView;

import com.gcssloop.encrypt.base.TextUtils;
import com.belvara.iot.bean.DeviceProductResponse;
import com.belvara.iot.bean.ProductTabBean;
import com.belvara.iot.bean.ProductsBean;
import com.belvara.iot.presentation.ui.device.DeviceListActivity;

import java.util.ArrayList;

public class DeviceListItemClickListener implements AdapterView.OnItemClickListener {
    public final DeviceListActivity activity;

    public DeviceListItemClickListener(DeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.tabAdapter.selectTab(position);
        String search = activity.edtSearch.getText().toString();
        if (!TextUtils.isEmpty(search)) {
            ArrayList<DeviceProductResponse> searchList = new ArrayList<>();
            for (DeviceProductResponse productsResponse : activity.proList) {
                for (ProductsBean bean : productsResponse.getProducts()) {
                    // A response is kept if any of its products has the search text in its Chinese
                    // or English display name; the test is case-sensitive, and break keeps a
                    // response from being added twice.
                    if (bean.getDisplayName().getZh_CN().contains(search) || bean.getDisplayName().getEn_US().contains(search)) {
                        searchList.add(productsResponse);
                        break;
                    }
                }
            }
            // The tab id comes from the adapter's selectedIndex, which selectTab set above, so the
            // tab just tapped is used.
            String tabId = activity.tabList.get(activity.tabAdapter.selectedIndex).getId();
            activity.showProductsForTab(searchList, tabId);
        } else {
            // With an empty search the full product list is shown for the tapped position's tab.
            ProductTabBean bean = activity.tabList.get(position);
            String tabId = bean.getId();
            activity.showProductsForTab(activity.proList, tabId);
        }
    }
}
