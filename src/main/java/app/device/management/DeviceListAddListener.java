/*
 * Handles taps in the device category list on the device list screen. A product tap opens the
 * add-device screen for that product, or the login screen when no user is logged in; category taps
 * are ignored.
 */
package app.device.management;

import android.content.Intent;

import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.DeviceProductResponse;
import com.belvara.iot.bean.ProductsBean;
import com.belvara.iot.presentation.ui.device.AddDevicesActivity;
import com.belvara.iot.presentation.ui.device.DeviceListActivity;
import com.belvara.iot.presentation.ui.login.LoginActivity;

import app.device.management.view.DeviceCategoryAdapter;

public class DeviceListAddListener implements DeviceCategoryAdapter.ProductSelectListener {
    public final DeviceListActivity activity;

    public DeviceListAddListener(DeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCategoryClick(DeviceProductResponse deviceCategoryBean, int position) {
    }

    @Override
    public void onProductClick(ProductsBean productsBean, int itemView, int position) {
        // A null login info sends the user to login, and the add-device screen is not opened in
        // that case.
        if (MainApplication.sInstance.getLoginInfo() == null) {
            LoginActivity.start(DeviceListActivity.contextOf(activity));
        } else {
            Intent intent = new Intent(activity, AddDevicesActivity.class);
            // The product bean goes under the "productsBean" key, which the add-device screen must
            // read with the same key.
            intent.putExtra("productsBean", productsBean);
            activity.startActivity(intent);
        }
    }
}
