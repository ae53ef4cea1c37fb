/*
 * Shows the user's collected music items as a three-column grid, fetched page by page from DcaSdk.
 * Pull-to-refresh reloads page one, and scroll-triggered load-more appends the next page. The
 * refresh, the event-bus message and load-more all go through loadData and share the page and
 * isRefresh fields with it, so each caller sets those fields before calling. Tapping an item opens
 * the music player on the whole loaded list at that position.
 */
package com.belvara.iot.presentation.ui.sound;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.child.MusicBean;
import com.quavador.dca.entity.music.CollectionResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.adapter.CollectionAdapter;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.view.component.TitleView;

import app.iot.common.event.message.EventMessage2;
import app.common.json.ActivityStack;
import app.ui.helper.DcaUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {

    public static final String TAG = CollectionActivity.class.getSimpleName();
    @BindView(R.id.view_title)
    public TitleView viewTitle;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.nodata_root_view)
    public RelativeLayout noDataRoot;
    @BindView(R.id.no_data_tv)
    public TextView noDataTv;
    /**
     * Initial backing list handed to CollectionAdapter; later reads such as the item click go
     * through adapter.getData().
     */
    public List<MusicBean> musicList = new ArrayList<>();
    public CollectionAdapter adapter;
    /**
     * Page number of the most recent request, starting at 1.
     */
    public int page = 1;// 进来下一页+1
    /**
     * Items per request, and also the size below which a reply is treated as the last page.
     */
    public int pageSize = 10;
    /**
     * Captured by loadData when the request is made, so it must be set before each loadData
     * call.
     */
    public boolean isRefresh = true;

    /**
     * Starts the screen with a plain Intent that carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CollectionActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_collection;
    }
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void handleMessage2(EventMessage2 message) {
        // Only an event whose code equals 35 triggers a reload, and it resets to page one exactly
        // as a pull-to-refresh does.
        final int typeDel = 35;
        if (message.code == typeDel) {
            adapter.setEnableLoadMore(false);
            isRefresh = true;
            page = 1;
            loadData(page);
        }
    }

    @Override
    public void initData() {
        loadData(page);
    }

    @Override
    public void initView() {
        // 标题
        initTitleBar(viewTitle, MainApplication.sInstance.getString(R.string.my_collection), true, false);
        viewTitle.setOnTitleClick(this);
        adapter = new CollectionAdapter(R.layout.item_story, musicList);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(adapter);
        // 下拉刷新监听
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched off while page one reloads, so a scroll cannot start a
                // second request that appends to a list about to be replaced.
                adapter.setEnableLoadMore(false);
                isRefresh = true;
                page = 1;
                loadData(page);
            }
        });
        // 加载更多的监听
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isRefresh = false;
                // Pre-increments page before the request, e.g. from 1 to 2; onFailure undoes this
                // so the same page is requested again.
                loadData(++page);
            }
        }, mRecyclerView);

        adapter.disableLoadMoreIfNotFullPage();
        adapter.setPreLoadNumber(1);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Closes any MusicPlayerActivity held in the activity stack before starting a new
                // one with all loaded items and the tapped position.
                ActivityStack.getInstance().finishActivity(MusicPlayerActivity.class);
                List<MusicBean> data = CollectionActivity.this.adapter.getData();
                MusicPlayerActivity.startWithAlbum(CollectionActivity.this, data, null, position);
            }
        });

    }

    public final void loadData(int curPage) {
        // Copying the flag keeps this request's callback on its own branch even if a later refresh
        // or load-more changes isRefresh before the reply arrives.
        final boolean refresh = isRefresh;
        DcaSdk.getUserManager().getCollectionByPage(curPage, pageSize, new com.quavador.dca.Callback() {

            @Override
            public void onFailure(int errorId, String error) {
                // A failed refresh leaves page at 1 and only stops the spinner. A failed load-more
                // steps page back, e.g. from 3 to 2, re-enables load-more and marks the load as
                // failed.
                if (refresh) {
                    page = 1;
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    page = page - 1;
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreFail();
                }
                // The error panel is shown for both kinds of failure, with text looked up from
                // errorId.
                noDataRoot.setVisibility(View.VISIBLE);
                noDataTv.setText(DcaUtils.getErrorMessage(errorId));
            }

            @Override
            public void onSuccess(Object response) {
                CollectionResponse collectionResponse = (CollectionResponse) response;
                // A null response changes nothing, including the refresh spinner.
                if (collectionResponse != null) {
                    noDataRoot.setVisibility(View.GONE);
                    if (refresh) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        adapter.setNewData(collectionResponse.getData());
                    } else {
                        adapter.addData(collectionResponse.getData());
                        // A short page marks the end: with pageSize 10, a reply of 7 items calls
                        // loadMoreEnd and the check below leaves load-more off, while exactly 10
                        // items keeps it on.
                        if (collectionResponse.getData().size() < pageSize) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                    // This also runs after a refresh, so a first page of fewer than pageSize items
                    // never enables load-more.
                    adapter.setEnableLoadMore(collectionResponse.getData().size() == pageSize);
                }
            }
        });
    }

    @Override
    public void onLeftClick() {
        finish();// 结束该activity
    }

    @Override
    public void onRightClick() {

    }
}
