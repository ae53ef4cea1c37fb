/*
 * Grid item handler that turns a tapped product cell into a product click on the category
 * adapter's listener.
 */
package app.device.management.view;

import android.view.View;
import android.widget.AdapterView;

import com.belvara.iot.bean.DeviceProductResponse;

public class ProductItemClickListener implements AdapterView.OnItemClickListener {

    public final DeviceCategoryAdapter adapter;

    public final DeviceProductResponse category;

    public final int position;

    public ProductItemClickListener(DeviceCategoryAdapter adapter, DeviceProductResponse category, int position) {
        this.adapter = adapter;
        this.category = category;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DeviceCategoryAdapter.ProductSelectListener productSelectListener = adapter.listener;
        if (productSelectListener != null) {
            // The callback position is the grid cell and indexes the category's product list,
            // while the field is the category row; e.g. cell 2 in row 0 reports product 2 with 0
            // and 2.
            productSelectListener.onProductClick(this.category.getProducts().get(position), this.position, position);
        }
    }
}
