/*
 * Shows a list of simple service entries, each a drawable resource icon beside a name. The values
 * come from ServeChildrenItem holders that the caller builds and passes in.
 */
package app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.kunluiot.app.R;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;

import java.util.List;

public class ServeChildrenAdapter extends BaseRecyclerAdapter<ServeChildrenAdapter.ServeChildrenItem> {
    public ServeChildrenAdapter(Context context, List<ServeChildrenItem> mItems, int mId) {
        super(context, mItems, mId);
    }

    @Override
    public void convert(ViewHolder holder, ServeChildrenItem serveChildrenItem, int position) {
        ImageView ivIcon = holder.getView(R.id.iv_item_serve_children_icon);
        TextView tvName = holder.getView(R.id.tv_item_serve_children_name);
        ivIcon.setImageResource(serveChildrenItem.iconRes);
        tvName.setText(serveChildrenItem.name);
    }

    /**
     * Plain mutable holder. The no-arg constructor leaves name null and iconRes 0, and convert
     * passes both fields to the views as they are, so callers using that constructor should set
     * both fields before the list is shown.
     */
    public static class ServeChildrenItem {
        public String name;
        public int iconRes;

        public ServeChildrenItem(String name, int iconRes) {
            this.name = name;
            this.iconRes = iconRes;
        }

        public ServeChildrenItem() {

        }

    }
}
