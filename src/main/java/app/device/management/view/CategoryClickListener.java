/*
 * Click handler for a category row that forwards the row's category and adapter position to the
 * adapter's product select listener.
 */
package app.device.management.view;

import android.view.View;

import com.belvara.iot.bean.DeviceProductResponse;

public class CategoryClickListener implements View.OnClickListener {

    public final DeviceCategoryAdapter adapter;

    public final DeviceProductResponse category;

    public final int position;

    public CategoryClickListener(DeviceCategoryAdapter adapter, DeviceProductResponse category, int position) {
        this.adapter = adapter;
        this.category = category;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding still gets the call; with
        // none set the click is ignored.
        DeviceCategoryAdapter.ProductSelectListener listener = adapter.listener;
        if (listener != null) {
            listener.onCategoryClick(this.category, this.position);
        }
    }
}
