/*
 * Opens the tapped mall item in WebViewActivity with its url and title.
 */
package app.ui.serve.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvara.iot.bean.MallsBean;
import com.belvara.iot.presentation.ui.common.WebViewActivity;
import com.belvara.iot.presentation.ui.serve.MallsFragment;

public class MallsItemClickListener implements AdapterView.OnItemClickListener {
    public final MallsFragment fragment;

    public MallsItemClickListener(MallsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unlike the information listener, this looks up the fragment's mallsBeans directly.
        // Positions must therefore match that list's order, and no filtered view can be in front
        // of it.
        MallsBean mallsBean = fragment.mallsBeans.get(position);

        Intent intent = new Intent(fragment.mContext, WebViewActivity.class);
        intent.putExtra("url", mallsBean.getUrl());
        intent.putExtra("title", mallsBean.getTitle());
        fragment.mContext.startActivity(intent);
    }
}
