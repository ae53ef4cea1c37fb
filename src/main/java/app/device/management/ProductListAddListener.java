/*
 * Opens the add-device screen for a product tapped in the product list screen's category adapter,
 * passing the product under the "productsBean" extra; category taps are ignored. Unlike the device
 * list listener, it makes no login check.
 */
package app.device.management;

import android.content.Intent;

import com.belvara.iot.bean.DeviceProductResponse;
import com.belvara.iot.bean.ProductsBean;
import com.belvara.iot.presentation.ui.device.AddDevicesActivity;
import com.belvara.iot.presentation.ui.device.DeviceProductListActivity;

import app.device.management.view.DeviceCategoryAdapter;

public class ProductListAddListener implements DeviceCategoryAdapter.ProductSelectListener {
    public final DeviceProductListActivity activity;

    public ProductListAddListener(DeviceProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCategoryClick(DeviceProductResponse category, int index) {
    }

    @Override
    public void onProductClick(ProductsBean productsBean, int itemView, int position) {
        Intent intent = new Intent(activity, AddDevicesActivity.class);
        intent.putExtra("productsBean", productsBean);
        activity.startActivity(intent);
    }
}
