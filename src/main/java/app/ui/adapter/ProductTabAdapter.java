/*
 * Binds each product tab to a row holding one text view, which is set to the zh_CN value of the
 * tab's name.
 */
package app.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.kunluiot.app.R;
import com.belvara.iot.bean.ProductTabBean;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;

import java.util.List;

public class ProductTabAdapter extends BaseRecyclerAdapter<ProductTabBean> {

    public ProductTabAdapter(Context context, List<ProductTabBean> mItems, int mId) {
        super(context, mItems, mId);
    }

    @Override
    public void convert(ViewHolder holder, ProductTabBean productBean, int position) {
        TextView textView = holder.getView(R.id.tv_name);
        // Only the Chinese-locale name is shown. getName() and its zh_CN value are read without
        // checks, so each tab needs a name object.
        textView.setText(productBean.getName().getZh_CN());
    }
}
