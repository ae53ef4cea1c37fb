/*
 * Filters the serve grid by search text, showing the items whose name contains the keywords,
 * case-sensitively. An empty query restores the full serveItems list.
 */
package app.ui.serve.listener;

import com.gcssloop.encrypt.base.TextUtils;
import com.belvara.iot.presentation.ui.serve.ServeChildrenFragment;

import app.ui.adapter.ServeChildrenAdapter;
import app.ui.helper.StringCallback;

import java.util.ArrayList;
import java.util.List;

public class ServeSearchListener implements StringCallback {
    public final ServeChildrenFragment fragment;

    public ServeSearchListener(ServeChildrenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String keywords) {
        if (!TextUtils.isEmpty(keywords)) {
            List<ServeChildrenAdapter.ServeChildrenItem> serveChildrenItems = new ArrayList<>();
            for (ServeChildrenAdapter.ServeChildrenItem serveChildrenItem : fragment.serveItems) {

                if (serveChildrenItem.name.contains(keywords)) {

                    serveChildrenItems.add(serveChildrenItem);
                }
            }

            serveChildrenItems.size();
            // The grid gets a new list while serveItems stays whole. ServeItemClickListener relies
            // on this, because it maps a filtered tile back to its action through
            // serveItems.indexOf.
            fragment.gridAdapter.data = serveChildrenItems;
            fragment.gridAdapter.notifyDataSetChanged();

            fragment.gridAdapter.notifyDataSetChanged();
        }else {

            fragment.gridAdapter.data = fragment.serveItems;
            fragment.gridAdapter.notifyDataSetChanged();

            fragment.gridAdapter.notifyDataSetChanged();
        }
    }
}
