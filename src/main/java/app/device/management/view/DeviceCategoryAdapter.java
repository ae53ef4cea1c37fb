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

    public ProductSelectListener listener;

    public DeviceCategoryAdapter(Context context, List list, int i) {
        super(context, list, i);
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        DeviceProductResponse list = (DeviceProductResponse) item;
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.item_devices_root);
        TextView textView = (TextView) holder.getView(R.id.tv_devices_category_name);
        GridView gridView = (GridView) holder.getView(R.id.gv_products);
        textView.setText(list.getCategorySelfName());

        ArrayList<ProductsBean> list2 = new ArrayList();
        list2.addAll(list.getProducts());
        gridView.setAdapter(new ProductGridAdapter(context, list2, R.layout.item_devices_list_product_children));
        gridView.setOnItemClickListener(new ProductItemClickListener(this, list, position));
        linearLayout.setOnClickListener(new  CategoryClickListener(this, list, position));
    }

    public interface ProductSelectListener {
        void onCategoryClick(DeviceProductResponse category, int position);

        void onProductClick(ProductsBean product, int categoryPosition, int productPosition);
    }
}
