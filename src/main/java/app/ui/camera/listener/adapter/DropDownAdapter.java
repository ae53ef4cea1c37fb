/*
 * Supplies the rows of a drop-down list of strings and colors the selected row's text blue and all
 * others black4a. getView reuses row views through a DropDownViewHolder stored in each view's tag.
 * Callers change selectedPosition and then call notifyDataSetChanged to move the highlight.
 */
package app.ui.camera.listener.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kunluiot.app.R;

import java.util.List;

public class DropDownAdapter extends BaseAdapter {
    public Context context;
    public List<String> items;
    /**
     * Starts at 0, so the first item is highlighted before any pick. A value of -1 turns coloring
     * off.
     */
    public int selectedPosition = 0;

    public DropDownAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the string itself; getItemId below uses the position as the id.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        //定义一个ViewHolder
        DropDownViewHolder holder;
        // A reused view already carries its holder in the tag, so no new lookup is needed.
        if (view != null) {
            holder = (DropDownViewHolder) view.getTag();
        } else {
            // New rows are inflated without a parent, which drops the root layout params from the
            // XML.
            view = LayoutInflater.from(context).inflate(R.layout.item_default_drop_down, null);
            holder = new DropDownViewHolder(view);
            // Storing the holder in the tag is what lets the reuse branch above skip findViewById.
            view.setTag(holder);
        }

        holder.label.setText(items.get(position));
        //更改选中的条目的文本颜色
        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                holder.label.setTextColor(context.getResources().getColor(R.color.blue));
            } else {
                holder.label.setTextColor(context.getResources().getColor(R.color.black4a));
            }
        }
        return view;
    }



    //定义一个 ViewHolder（内部类）
    public static class DropDownViewHolder {
        /**
         * Filled once per inflated row and reused each time that row view is recycled.
         */
        public TextView label;

        public DropDownViewHolder(View itemView) {
            // The layout must hold a TextView with id text, or label stays null.
            label = (TextView) itemView.findViewById(R.id.text);
        }
    }
}
