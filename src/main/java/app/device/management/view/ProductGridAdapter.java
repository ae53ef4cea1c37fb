/*
 * Adapter for a category's product grid that shows each product's logo and name in a cell.
 */
package app.device.management.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.kunluiot.app.R;
import com.belvara.iot.bean.ProductsBean;
import com.bumptech.glide.Glide;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;

import java.util.List;

public class ProductGridAdapter extends BaseRecyclerAdapter {

    public ProductGridAdapter(Context context, List data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        // Items must be ProductsBean; any other type fails the cast.
        ProductsBean product = (ProductsBean) item;
        ImageView imageView = (ImageView) holder.getView(R.id.iv_devices_logo);
        TextView textView = (TextView) holder.getView(R.id.tv_devices_name);

        // Glide loads the logo from the product's logo value asynchronously, tied to the adapter's
        // context.
        Glide.with(context).load(product.getLogo()).into(imageView);
        textView.setText(product.getName());
    }
}
