/*
 * Opens the tapped information item in WebViewActivity, passing its url and title as extras.
 */
package app.ui.serve.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvara.iot.bean.MallsBean;
import com.belvara.iot.presentation.ui.common.WebViewActivity;
import com.belvara.iot.presentation.ui.serve.InformationFragment;

public class InformationItemClickListener implements AdapterView.OnItemClickListener {
    public final InformationFragment fragment;

    public InformationItemClickListener(InformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes adapter.data, which is the list currently shown and may be a
        // search-filtered subset, so the tap resolves to the bean the user actually sees.
        MallsBean mallsBean = fragment. adapter.data.get(position);

        Intent intent = new Intent(fragment.mContext, WebViewActivity.class);
        intent.putExtra("url", mallsBean.getUrl());
        intent.putExtra("title", mallsBean.getTitle());
        fragment.mContext.startActivity(intent);
    }

}
