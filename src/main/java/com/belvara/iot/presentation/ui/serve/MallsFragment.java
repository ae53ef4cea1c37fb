/*
 * List fragment that shows MARKET advertising entries as photos, with pull-to-refresh. initView
 * creates the adapter over the fragment's own mallsBeans list. Each load result from the
 * AdvertisingPresenter is copied into that same list before the adapter is notified. The first
 * load in initData and every refresh call loadAdvertising with the same category.
 */
package com.belvara.iot.presentation.ui.serve;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.bean.MallsBean;
import com.belvara.iot.bean.ServeArrayResponse;

import app.ui.base.BaseWebSocketFragment;
import advertising.AdvertisingContract;
import advertising.AdvertisingPresenter;
import app.ui.serve.listener.MallsItemClickListener;
import app.ui.adapter.MallPhotoAdapter;

import java.util.ArrayList;

public class MallsFragment extends BaseWebSocketFragment implements AdvertisingContract.AdvertisingListener {
    @BindView(R.id.ls_malls)
    public ListView mListView;
    @BindView(R.id.swipe_layout)
    public SwipeRefreshLayout swipeLayout;

    public AdvertisingContract presenter = null;
    public MallPhotoAdapter adapter = null;
    public ArrayList<MallsBean> mallsBeans = new ArrayList<>();

    @Override
    public void onAdvertisingLoaded(ServeArrayResponse response) {
        // Clearing and refilling in place keeps the list the adapter was built on; replacing the
        // field would leave the adapter showing the old data.
        mallsBeans.clear();
        mallsBeans.addAll(response.getMallsBeans());
        adapter.notifyDataSetChanged();
        // Ends the refresh spinner once the new entries are shown.
        swipeLayout.setRefreshing(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_malls;
    }

    @Override
    public void initData() {
        presenter = new AdvertisingPresenter(mActivity, this);
        ((AdvertisingPresenter) presenter).loadAdvertising("MARKET");
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void initView() {
        adapter = new MallPhotoAdapter(mContext, mallsBeans, R.layout.item_fragment_malls);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new MallsItemClickListener(this));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((AdvertisingPresenter) presenter).loadAdvertising("MARKET");
            }
        });
    }
}
