/*
 * Shows album batches of one type in a three-column grid with pull-to-refresh. initView creates a
 * ResultListPresenter whose view is this fragment, and initData must run after it because the
 * request callback wraps that presenter. The SDK resource manager delivers batches through
 * onChildBatches, which turns each batch into a header section followed by one section per album
 * and records which batch each album belongs to. Tapping a header opens StoryActivity with the
 * whole batch, and tapping an album opens AlbumListActivity with the album and its batch. An event
 * with code 48 shows the no-data view with the event's text.
 */
package com.belvara.iot.presentation.ui.sound;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.child.AlbumBean;
import com.quavador.dca.entity.child.ChildBatch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kunluiot.app.R;
import com.belvara.iot.bean.sound.AlbumSection;
import com.belvara.iot.presentation.ui.sound.adapter.AlbumAdapter;

import app.iot.common.event.message.EventMessage2;
import app.common.json.JsonUtils2;
import app.ui.base.BaseMvpFragment;
import media.ChildBatchListCallback;
import media.ResultListPresenter;
import app.music.callback.ChildBatchCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendAlbumFragment extends BaseMvpFragment<ResultListPresenter> implements ChildBatchCallback {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.nodata_root_view)
    public RelativeLayout noDataRoot;
    @BindView(R.id.no_data_tv)
    public TextView noDataTv;
    public AlbumAdapter adapter;
    /**
     * Page 1 makes onChildBatches replace the list and reset batches instead of appending.
     */
    public int page = 1;
    public int pageSize = 30;
    public String type;

    public List<ChildBatch> batches = new ArrayList<>();
    /**
     * Running header number across pages; each header stores it, and a click uses it to index
     * batches.
     */
    public int batchIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend_album;
    }

    /**
     * Album id mapped to the batch that contains it, for album clicks; if an id appears in two
     * batches, the later batch wins.
     */
    public Map<String, ChildBatch> batchByAlbumId = new HashMap<>();

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onEventMessage(EventMessage2 event) {
        if (event.code == 48) {
            noDataRoot.setVisibility(View.VISIBLE);
            // The event payload is cast to String, so any other type would throw a
            // ClassCastException.
            noDataTv.setText((String) event.data);
        }
    }

    @Override
    public void initView() {

        presenter = new ResultListPresenter();
        presenter.view = (ChildBatchCallback) this;
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting both lets headers number from 0 again, matching batches being cleared
                // when the page-1 result arrives.
                page = 1;
                batchIndex = 0;
                //refresh
                DcaSdk.getResourceManager().getBatchList(page, pageSize, type, new ChildBatchListCallback(presenter));
            }
        });


        adapter = new AlbumAdapter(R.layout.item_story,
                R.layout.item_section_header, new ArrayList<AlbumSection>());


        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                AlbumSection item = (AlbumSection) RecommendAlbumFragment.this.adapter.getItem(position);
                new Gson().toJson(item);

                if (item.isHeader) {
                    // Works only while each header's stored index equals its batch's position in
                    // batches.
                    String childBatch = JsonUtils2.toJson(batches.get(item.getHeaderPos()));
                    Intent intent = new Intent(getActivity(), StoryActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("childBatch", childBatch);
                    startActivity(intent);

                } else {
                    String json = JsonUtils2.toJson(item.t);
                    ChildBatch batch = batchByAlbumId.get(item.t.getId());
                    Intent intent = new Intent(getActivity(), AlbumListActivity.class);
                    intent.putExtra("childBatch", JsonUtils2.toJson(batch));
                    intent.putExtra("type", type);
                    intent.putExtra("album", json);
                    startActivity(intent);
                }
            }
        });


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

    }

    @Override
    public void initData() {

        // Arguments must be set and carry the type, or this throws before any request is made.
        type = getArguments().getString("type");
        DcaSdk.getResourceManager().getBatchList(page, pageSize, type, new ChildBatchListCallback(presenter));
    }


    @Override
    public void onChildBatches(List<ChildBatch> childBatches) {

        childBatches.size();
        mSwipeRefreshLayout.setRefreshing(false);

        ArrayList<AlbumSection> section = new ArrayList<>();

        for (int i = 0; i < childBatches.size(); i++) {

            ChildBatch batch = childBatches.get(i);
            // The header takes batchIndex before the increment, so on page 1 two batches get
            // header indices 0 and 1.
            section.add(new AlbumSection(true, batch.getMouldName(), true, batchIndex));

            for (AlbumBean album : batch.getData()) {

                section.add(new AlbumSection(album));

                batchByAlbumId.put(album.getId(), batch);
            }

            batchIndex++;
        }

        section.size();
        batchByAlbumId.size();

        if (page == 1) {
            // Cleared before the addAll below so that batch positions restart at 0 together with
            // batchIndex.
            batches.clear();
            adapter.setNewData(section);
        } else {

            adapter.addData(section);
        }


        // Section count includes headers: 30 or 60 sections enable load-more, while 31 or 0
        // disable it.
        if (section.size() % pageSize == 0 && section.size() != 0) {
            adapter.setEnableLoadMore(true);
        } else {
            adapter.setEnableLoadMore(false);
        }

        batches.addAll(childBatches);
    }

}
