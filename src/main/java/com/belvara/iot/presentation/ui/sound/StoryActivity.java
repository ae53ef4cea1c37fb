/*
 * Paged three-column grid of albums for one ChildBatch passed in as JSON. Requests go through
 * BatchDetailPresenter, which answers through onChildBatchDetail. page is shared state:
 * pull-to-refresh resets it to 1, load-more raises it, and the callback uses it to choose between
 * replacing and appending the adapter data. Tapping an album opens AlbumListActivity with that
 * album, the type and the original batch JSON. Event code 49 shows the empty-state view with the
 * message text.
 */
package com.belvara.iot.presentation.ui.sound;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quavador.dca.entity.child.AlbumBean;
import com.quavador.dca.entity.child.ChildBatch;
import com.quavador.dca.entity.child.ChildBatchDetail;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gcssloop.encrypt.base.TextUtils;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.presentation.ui.camera.album.utils.ToastUtil;
import com.belvara.iot.presentation.ui.sound.adapter.StoryItemAdapter;
import com.belvara.iot.view.component.TitleView;

import media.BatchDetailPresenter;
import app.music.callback.ChildBatchDetailCallback;
import app.iot.common.event.message.EventMessage2;
import app.common.json.JsonUtils2;

import java.util.ArrayList;

public class StoryActivity extends BaseMvpActivity<BatchDetailPresenter> implements ChildBatchDetailCallback, TitleView.OnTitleClickListener {

    public static final String TAG = StoryActivity.class.getSimpleName();

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.no_data_tv)
    public TextView noDataTv;
    @BindView(R.id.nodata_root_view)
    public RelativeLayout noDataRoot;

    public StoryItemAdapter adapter;

    /**
     * 1-based; page 1 replaces the list and any later page appends to it.
     */
    public int page = 1;
    /**
     * Also the threshold for a short page: a reply with fewer items ends load-more.
     */
    public int pageSize = 30;

    public ChildBatch childBatch;
    public String type;
    /**
     * The raw JSON is kept so it can be forwarded unchanged to AlbumListActivity.
     */
    public String childBatchJson;

    @Override
    public int getLayoutId() {
        return R.layout.activity_story;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void handleMessage2(EventMessage2 message) {
        switch (message.code) {
            case 49:
                noDataRoot.setVisibility(View.VISIBLE);
                noDataTv.setText((String) message.data);
                break;

        }
    }

    @Override
    public void initData() {
        // Relies on childBatch and presenter having been set in initView.
        presenter.loadBatchDetail(childBatch.getId(), page, pageSize,type);

        adapter = new StoryItemAdapter(R.layout.item_story, new ArrayList<>());
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so the callback appends this page instead of replacing
                // the list.
                page++;
                presenter.loadBatchDetail(childBatch.getId(), page, pageSize, type);
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is cast to AlbumBean, so the adapter must only hold AlbumBean entries.
            AlbumListActivity.start(StoryActivity.this, JsonUtils2.toJson((AlbumBean) adapter.getItem(position)),type, childBatchJson);
        });
    }

    @Override
    public void initView() {
        childBatchJson = getIntent().getStringExtra("childBatch");
        childBatch = JsonUtils2.fromJson(childBatchJson, ChildBatch.class);
        type = getIntent().getStringExtra("type");
        // A missing or empty extra falls back to "child", which is then used in every request.
        if (TextUtils.isEmpty(type))
            type = "child";
        initTitleBar(mViewTitle, childBatch.getMouldName(), true, false);
        mViewTitle.setOnTitleClick(this);

        presenter = new BatchDetailPresenter();
        // Setting the view directly is what routes presenter results to onChildBatchDetail on this
        // activity.
        presenter.view = this;

        // GridLayoutManager extends LinearLayoutManager; it shows three columns and scrolls
        // vertically.
        LinearLayoutManager linearLayoutManagergridlayoutmanager = new GridLayoutManager(this, 3);
        linearLayoutManagergridlayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(linearLayoutManagergridlayoutmanager);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the callback replace the data instead of appending
                // duplicates.
                page = 1;
                presenter.loadBatchDetail(childBatch.getId(), page, pageSize,type);
            }
        });

    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }


    @Override
    public void onChildBatchDetail(ChildBatchDetail detail) {
        // Stops the refresh spinner whether or not data came back.
        mSwipeRefreshLayout.setRefreshing(false);
        if (detail != null) {
            if (page == 1) {
                adapter.setNewData(detail.getData());
            } else {
                adapter.addData(detail.getData());
            }

            // Example: 12 items with pageSize 30 ends loading, while a full 30 lets load-more fire
            // again.
            if (detail.getData().size() < pageSize) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }

            // The server's page count can also switch load-more off: page 3 of 3 turns it off, and
            // page 2 of 3 keeps it on.
            if (detail.getPage() >= detail.getTotal_page()) {
                adapter.setEnableLoadMore(false);
            } else {
                adapter.setEnableLoadMore(true);
            }
        } else {
            // A null reply shows a toast, and the list is left as it was.
            ToastUtil.showToast(StoryActivity.this, MainApplication.sInstance.getString(R.string.acquisition_failed));
        }
    }
}
