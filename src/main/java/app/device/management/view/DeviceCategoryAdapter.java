/*
 * Binds each device category to a row showing its name and a grid of its products, and routes row
 * taps and product taps through click listeners to one ProductSelectListener held on the adapter.
 */
package app.device.management.view;

import android.content.Context;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kunluiot.app.R;
import com.belvara.iot.bean.DeviceProductResponse;
import com.belvara.iot.bean.ProductsBean;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DeviceCategoryAdapter extends BaseRecyclerAdapter {

    /**
     * Shared by every row's click listeners and looked up at click time; may be null.
     */
    public ProductSelectListener listener;

    public DeviceCategoryAdapter(Context context, List data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        DeviceProductResponse category = (DeviceProductResponse) item;
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.item_devices_root);
        TextView textView = (TextView) holder.getView(R.id.tv_devices_category_name);
        GridView gridView = (GridView) holder.getView(R.id.gv_products);
        textView.setText(category.getCategorySelfName());

        // The products are copied into a fresh list before being handed to the grid's own adapter.
        ArrayList<ProductsBean> products = new ArrayList();
        products.addAll(category.getProducts());
        gridView.setAdapter(new ProductGridAdapter(context, products, R.layout.item_devices_list_product_children));
        // Both listeners capture this row's position, which becomes the category position reported
        // to the listener.
        gridView.setOnItemClickListener(new ProductItemClickListener(this, category, position));
        linearLayout.setOnClickListener(new  CategoryClickListener(this, category, position));
    }

    /**
     * Receives a tapped category with its row, or a tapped product with its category row and grid
     * cell index.
     */
    public interface ProductSelectListener {
        void onCategoryClick(DeviceProductResponse category, int position);

        void onProductClick(ProductsBean product, int categoryPosition, int productPosition);
    }
}
