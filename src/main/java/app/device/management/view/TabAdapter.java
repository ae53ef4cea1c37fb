/*
 * Shows product category tabs, colouring the tab marked as selected in its bean, and moves the
 * selection on request.
 */
package app.device.management.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kunluiot.app.R;
import com.belvara.iot.bean.ProductTabBean;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;

import java.util.List;

public class TabAdapter extends BaseRecyclerAdapter {

    /**
     * Records the last index passed to selectTab; rendering reads each bean's select flag instead.
     */
    public int selectedIndex = 0;

    public TabAdapter(Context context, List data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        ProductTabBean tab = (ProductTabBean) item;
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.item_tab_root);
        TextView textView = (TextView) holder.getView(R.id.tv_tab_name);
        
        // Each bind sets both the background and the text colour, so a reused row never keeps the
        // colours of a tab it showed before.
        if (tab.isSelect()) {
            linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.devices_tab_selected_bg));
            textView.setTextColor(ContextCompat.getColor(context, R.color.devices_tab_selected_text));
        } else {
            linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.devices_tab_bg));
            textView.setTextColor(ContextCompat.getColor(context, R.color.devices_tab_text));
        }
        textView.setText(tab.getCategoryName());
    }

    public void selectTab(int index) {
        // Clears every flag first so exactly one tab ends up selected; the index must be within
        // the data list, or get throws.
        for (Object productTabBean : this.data) {
            ((ProductTabBean) productTabBean).setSelect(false);
        }
        ((ProductTabBean) this.data.get(index)).setSelect(true);
        // Redraws all rows so the previous tab loses its highlight.
        notifyDataSetChanged();
        this.selectedIndex = index;
    }
}
