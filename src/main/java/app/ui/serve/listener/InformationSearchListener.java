/*
 * Handles search text for the information fragment by replacing the adapter's data with a filtered
 * list or with the full list. The fragment's mallsBeans list is never modified, so it can always
 * be restored.
 */
package app.ui.serve.listener;

import com.gcssloop.encrypt.base.TextUtils;
import com.belvara.iot.bean.MallsBean;
import com.belvara.iot.presentation.ui.serve.InformationFragment;

import app.ui.helper.StringCallback;

import java.util.ArrayList;
import java.util.List;

public class InformationSearchListener implements StringCallback {
    public final InformationFragment fragment;

    public InformationSearchListener(InformationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Keeps beans whose title contains the keywords, case-sensitively; an empty query restores
     * the full list.
     */
    @Override
    public void onResult(String keywords) {
        if (!TextUtils.isEmpty(keywords)) {
            List<MallsBean> mallsBeans = new ArrayList<>();
            for (MallsBean bean : fragment.mallsBeans) {
                if (bean.getTitle().contains(keywords)) {
                    mallsBeans.add(bean);
                }
            }

            mallsBeans.size();
            // A new list is assigned rather than filtering mallsBeans in place, so a later empty
            // query can bring back every item. If nothing matches, the adapter simply shows an
            // empty list.
            fragment.adapter.data = mallsBeans;
            fragment.adapter.notifyDataSetChanged();

            fragment.adapter.notifyDataSetChanged();
        } else {
            // This restores the very same list instance the fragment holds, not a copy.
            fragment.adapter.data = fragment.mallsBeans;
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
