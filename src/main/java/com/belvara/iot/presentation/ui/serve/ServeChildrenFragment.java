/*
 * Builds the service tab's content: a grid of two entries, a search box and an image banner filled
 * by an advertising presenter. initView fills the grid and attaches the search and item listeners.
 * initData asks the presenter for the "KITCHEN" advertising, and the presenter calls back
 * onAdvertisingLoaded, which builds the banner and decides where each banner click goes. onStart
 * and onStop tie the banner's autoplay to the fragment's started life.
 */
package com.belvara.iot.presentation.ui.serve;

import android.content.Intent;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.MallsBean;
import com.belvara.iot.bean.ServeArrayResponse;
import com.belvara.iot.presentation.ui.common.WebViewActivity;
import com.belvara.iot.utils.GlideImageLoader;
import com.belvara.iot.view.widget.CustomGridView;
import com.belvara.lxlibrary.view.widget.ClearEditText;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import app.ui.base.BaseWebSocketFragment;
import advertising.AdvertisingContract;
import advertising.AdvertisingPresenter;
import app.ui.serve.listener.ServeItemClickListener;
import app.ui.serve.listener.ServeSearchListener;
import app.ui.adapter.ServeChildrenAdapter;

import java.util.ArrayList;

//服务
public class ServeChildrenFragment extends BaseWebSocketFragment
        implements AdvertisingContract.AdvertisingListener {

    @BindView(R.id.et_search)
    public ClearEditText mEtSearch;
    @BindView(R.id.serve_banner)
    public Banner mServeBanner;
    @BindView(R.id.gv_serve)
    public CustomGridView mGridView;
    /**
     * Created anew on each initView over serveItems, so it wraps the freshly cleared and refilled
     * list.
     */
    public ServeChildrenAdapter gridAdapter;
    public ArrayList<ServeChildrenAdapter.ServeChildrenItem> serveItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_serve_children;
    }

    /**
     * Typed as the contract, so initData casts back to AdvertisingPresenter to reach
     * loadAdvertising; the cast cannot fail because the field was given that class just before.
     */
    public AdvertisingContract presenter = null;

    @Override
    public void initView() {

        serveItems.clear();//在重新进一下时清空，防止重复
        // The list order is the grid order: the virtual experience entry is first and the product
        // description second.
        serveItems.add(new ServeChildrenAdapter.ServeChildrenItem(MainApplication.sInstance.getString(R.string.virtual_experience), R.drawable.ic_serve_virtual_experience));
        serveItems.add(new ServeChildrenAdapter.ServeChildrenItem(MainApplication.sInstance.getString(R.string.product_description), R.drawable.ic_serve_product_description));
        gridAdapter = new ServeChildrenAdapter(mContext, serveItems, R.layout.item_fragment_serve_children);
        mGridView.setAdapter(gridAdapter);
        mGridView.setOnItemClickListener(new ServeItemClickListener(this));
        // Search text changes go to ServeSearchListener, which, like the grid click listener, is
        // handed this fragment.
        d.i.a.a.d.m.q.AppUtils.onTextChanged(mEtSearch, new ServeSearchListener(this));

    }


    @Override
    public boolean shouldCreateDirs() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay runs only between onStart and onStop, so a stopped screen does not keep cycling
        // images.
        mServeBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mServeBanner.stopAutoPlay();
    }

    @Override
    public void initData() {
        presenter = new AdvertisingPresenter(mActivity, this);
        ((AdvertisingPresenter) presenter).loadAdvertising("KITCHEN");
    }

    @Override
    public void onAdvertisingLoaded(final ServeArrayResponse response) {
        // A null response leaves the banner as it was; on a first load that means no images and no
        // start().
        if (response == null)
            return;

        ArrayList<String> bannerList = new ArrayList<>();
        final ArrayList<MallsBean> bannerMalls = new ArrayList<>();
        // Flattens every mall's images into one list and adds the mall once per image, so both
        // lists share indexes. Malls A with two images and B with one give images [a1, a2, b1] and
        // malls [A, A, B], and a click at position 2 opens B.
        for (MallsBean mallsBean : response.getMallsBeans()) {
            bannerList.addAll(bannerList.size(), mallsBean.getImages());
            for (int k = 0; k < mallsBean.getImages().size(); k++) {
                bannerMalls.add(mallsBean);
            }
        }

        mServeBanner.setImageLoader(new GlideImageLoader());
        mServeBanner.setImages(bannerList);//数据源
        mServeBanner.setOnBannerListener(new OnBannerListener() {

            @Override
            public void OnBannerClick(int position) {

                // The handler reads the per-image mall list captured here, not any later one.
                Intent i = new Intent(getActivity(), WebViewActivity.class);
                // The position indexes bannerMalls, which holds one entry per image, so the
                // clicked page opens its own mall's title and url in WebViewActivity.
                i.putExtra("title", bannerMalls.get(position).getTitle());
                i.putExtra("url", bannerMalls.get(position).getUrl());
                startActivity(i);
            }
        });
        // start() comes last so the loader, images and click listener are all set before the
        // banner is built.
        mServeBanner.start();
    }
}
