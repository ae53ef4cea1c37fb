package app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.kunluiot.app.R;
import com.belvara.iot.bean.ProductDescribeResponse;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;

import com.bumptech.glide.Glide;

import java.util.List;

public class ProductDescribeAdapter extends BaseRecyclerAdapter<ProductDescribeResponse> {
    public ProductDescribeAdapter(Context context, List<ProductDescribeResponse> mItems, int mId) {
        super(context, mItems, mId);
    }

    /**
     * Only the title and logo are filled in. Unlike the mall adapters, the logo request sets no
     * ic_default_ad placeholder before into(...) is called.
     */
    @Override
    public void convert(ViewHolder holder, ProductDescribeResponse bean, int position) {
        ImageView imageView = holder.getView(R.id.iv_logo);
        TextView textView = holder.getView(R.id.tv_name);
        TextView tvSubName = holder.getView(R.id.tv_sub_name);
        textView.setText(bean.getTitle());
        Glide.with(context).load(bean.getLogo()).into(imageView);
    }
}
