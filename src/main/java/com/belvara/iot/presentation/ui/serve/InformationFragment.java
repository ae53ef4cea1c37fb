/*
 * List fragment that loads advertising entries for the LIFE category through an
 * AdvertisingPresenter and shows them with pull-to-refresh and a search box. initData starts the
 * first load, and the presenter reports back through onAdvertisingLoaded. That method builds the
 * adapter when the first result arrives, swaps the adapter's data on later results, and then stops
 * the refresh spinner. Item clicks, refreshes and text changes are handled by separate listener
 * classes that are given this fragment.
 */
package com.belvara.iot.presentation.ui.serve;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.bean.MallsBean;
import com.belvara.iot.bean.ServeArrayResponse;
import com.belvara.lxlibrary.view.widget.ClearEditText;

import app.ui.base.BaseWebSocketFragment;
import advertising.AdvertisingContract;
import advertising.AdvertisingPresenter;
import app.ui.serve.listener.InformationItemClickListener;
import app.ui.serve.listener.InformationRefreshListener;
import app.ui.serve.listener.InformationSearchListener;
import app.ui.adapter.MallsAdapter;

import java.util.ArrayList;
import java.util.List;

public class InformationFragment extends BaseWebSocketFragment implements AdvertisingContract.AdvertisingListener {

    @BindView(R.id.et_search)
    public ClearEditText mEtSearch;
    @BindView(R.id.ls_information)
    public ListView mListView;
    @BindView(R.id.swipe_layout)
    public SwipeRefreshLayout swipeLayout;

    public AdvertisingContract presenter = null;
    public List<MallsBean> mallsBeans = new ArrayList<>();
    public MallsAdapter adapter = null;

    @Override
    public void onAdvertisingLoaded(ServeArrayResponse response) {
        // The mallsBeans field is replaced, not refilled, so any holder of the earlier list keeps
        // the old entries.
        mallsBeans = response.getMallsBeans();
        // The adapter is created here because initView sets none; the first response supplies its
        // data.
        if (adapter == null) {
            adapter = new MallsAdapter(mContext, response.getMallsBeans(), R.layout.item_fragment_information);
            mListView.setAdapter(adapter);
        } else {
            adapter.data = response.getMallsBeans();
            adapter.notifyDataSetChanged();
        }
        // Stops the spinner after both the first load and later pull-to-refresh loads.
        swipeLayout.setRefreshing(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_information;
    }

    @Override
    public void initData() {
        presenter = new AdvertisingPresenter(mActivity, this);
        ((AdvertisingPresenter) presenter).loadAdvertising("LIFE");
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void initView() {
        mListView.setOnItemClickListener(new InformationItemClickListener(this));
        swipeLayout.setOnRefreshListener(new InformationRefreshListener(this));
        d.i.a.a.d.m.q.AppUtils.onTextChanged(mEtSearch, new InformationSearchListener(this));
    }
}
