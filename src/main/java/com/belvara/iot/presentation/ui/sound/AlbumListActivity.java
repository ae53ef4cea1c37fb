/*
 * Lists the tracks of one album, loaded page by page from an AlbumListPresenter, and starts the
 * music player from the whole loaded list. The album and its child batch arrive as JSON intent
 * extras, are parsed in initData, and drive the first load. A swipe refresh reloads page 1 and
 * scrolling to the end loads the next page; the isRefresh flag tells onAlbum whether to replace or
 * append. A title-bar icon spins or pauses according to event codes and a stored preference.
 * Starting playback finishes any open MusicPlayerActivity before opening a new one.
 */
package com.belvara.iot.presentation.ui.sound;

import android.support.v7.widget.DividerItemDecoration;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.dca.entity.child.AlbumBean;
import com.quavador.dca.entity.child.AlbumResult;
import com.quavador.dca.entity.child.ChildBatch;
import com.quavador.dca.entity.child.MusicBean;
import com.google.gson.Gson;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.presentation.ui.sound.adapter.MusicAdapter;
import com.belvara.iot.view.component.TitleView;

import android.support.v4.content.ContextCompat;
import app.iot.common.event.message.EventMessage2;
import app.common.json.ActivityStack;
import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.music.callback.AlbumCallback;
import app.ui.transform.RoundedCornerTransformation;
import media.AlbumListPresenter;
import app.common.log.Logger2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.ArrayList;
import java.util.List;

/**
 * 儿童分类的列表界面，该界面展示列表
 */
public class AlbumListActivity extends BaseMvpActivity<AlbumListPresenter> implements AlbumCallback, TitleView
        .OnTitleClickListener {

    public static final String TAG = AlbumListActivity.class.getSimpleName();

    @BindView(R.id.view_title)
    public TitleView viewTitle;
    @BindView(R.id.rv_recycle)
    public RecyclerView mRecyclerView;
    @BindView(R.id.imv_title)
    public ImageView imvTitle;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.imv_icon)
    public ImageView imvIcon;
    @BindView(R.id.album_name)
    public TextView albumName;
    @BindView(R.id.music_name)
    public TextView musicNum;

    /**
     * Parsed from the "album" extra in initData and changed in place before each player launch.
     */
    public AlbumBean album;
    public ChildBatch childBatch;
    /**
     * Page number sent to the presenter: reset to 1 on refresh and raised by one on each
     * load-more.
     */
    public int page = 1;
    /**
     * Also the threshold in onAlbum: a page shorter than this is treated as the last one.
     */
    public int pageSize = 20;
    public List<MusicBean> musicList = new ArrayList<>();
    public MusicAdapter adapter;
    /**
     * True for the first load or a swipe refresh, false for a load-more; onAlbum reads it to
     * choose between replacing and appending.
     */
    public boolean isRefresh = true;
    public ObjectAnimator rotateAnimator;


    public static void start(Context context, String album, String type, String childBatch) {
        Intent intent = new Intent(context, AlbumListActivity.class);
        intent.putExtra("childBatch", childBatch);
        intent.putExtra("type", type);
        intent.putExtra("album", album);
        context.startActivity(intent);
    }

    @OnClick({R.id.play_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.play_ll:
                // With no loaded tracks, a toast is shown and nothing starts.
                if (adapter.getData().size() == 0) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.no_playable_track));
                    return;
                }

                // 关闭之前打开的播放器界面，重新打开一个
                ActivityStack.getInstance().finishActivity
                        (MusicPlayerActivity.class);
                // Same album set-up as a row tap, except the player starts at index 0 with play
                // count 1.
                album.setInformation(childBatch.getAlbumType());
                album.setPlay_count(1);
                for (int i = 0; i < adapter.getData().size(); i++) {
                    ((MusicBean) adapter.getData().get(i)).getMusicTitle();
                }
                new Gson().toJson(album);
                MusicPlayerActivity.startWithAlbum(this, adapter.getData(), album, 0);
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_album_list;
    }


    /**
     * Only codes 36, 37 and 38 are handled; any other code is ignored. Code 36 also reveals the
     * title's right icon. Each resume is guarded by isPaused, so an animation that is already
     * running is left alone. Relies on rotateAnimator having been built in initView.
     */
    @Override
    public void handleMessage2(EventMessage2 event) {
        switch (event.code) {
            case 36:
                viewTitle.showRight();
                if (rotateAnimator.isPaused()) {
                    rotateAnimator.resume();
                }
                break;
            case 37:
                rotateAnimator.pause();
                break;
            case 38:
                if (rotateAnimator.isPaused()) {
                    rotateAnimator.resume();
                }
                break;
        }
    }

    @Override
    public void initData() {
        String albumData = getIntent().getStringExtra("album");
        String type = getIntent().getStringExtra("type");
        // Both extras must hold valid JSON, because album and childBatch are dereferenced straight
        // away for the first load.
        album = new Gson().fromJson(albumData, AlbumBean.class);
        childBatch = JsonUtils2.fromJson(getIntent().getStringExtra("childBatch"), ChildBatch.class);
        // The first load runs with page 1 and isRefresh true, so onAlbum replaces the adapter
        // data.
        presenter.loadAlbumList(album.getId(), album.getSource(), album.getType(), childBatch.getAlbumType(), page, pageSize);

        // The same cover URL is loaded twice: once as the header image, and once center-cropped
        // and rounded for the small icon.
        Glide.with(this).load(album.getFront_url())
                .placeholder(R.drawable.bg_soundcontrol)
                .into(imvTitle);
        Glide.with(this).load(album.getFront_url())
                .placeholder(R.drawable.bg_soundcontrol)
                .transform(new BitmapTransformation[]{new CenterCrop(), new RoundedCornerTransformation(this)})
                .into(imvIcon);

        albumName.setText(album.getName());
        viewTitle.setTitleContent(album.getName());
    }


    @Override
    public void initView() {
        // The presenter is built here and given this activity as its view.
        presenter = new AlbumListPresenter();
        presenter.view = this;

        initTitleBar(viewTitle, MainApplication.sInstance.getString(R.string.song_sheet), true, true);
        viewTitle.setTitleBackgroundColor(Color.parseColor("#0E6CAE"));
        viewTitle.setTitleRightIcon(R.drawable.ic_music_right);
        viewTitle.setTitleContentColor(Color.parseColor("#FFFFFF"));
        viewTitle.setTitleLeftIcon(R.drawable.ic_title_white_left);
        viewTitle.setOnTitleClick(this);

        // The right icon is shown only while a MusicPlayerActivity is on the activity stack.
        if (ActivityStack.getInstance().findActivity
                (MusicPlayerActivity.class)
                == null) {
            viewTitle.hideRight();
        } else {
            viewTitle.showRight();
        }

        // One full turn every 5000 ms, at a linear rate, repeating forever.
        rotateAnimator = ObjectAnimator.ofFloat(viewTitle.getTitleRightIcon(), "rotation", 0f, 360f);
        rotateAnimator.setDuration(5000);//动画旋转一周的时间为5秒
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);//-1表示设置动画无限循环 ,RESTART表示从头开始，REVERSE表示从结束到开始
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setInterpolator(new LinearInterpolator());//不停顿
        // The animator is started and then paused at once, so later isPaused checks and resume
        // calls take effect.
        rotateAnimator.start();
        rotateAnimator.pause();

        // A stored value of 2 resumes the spin, 1 keeps it paused, and any other value, including
        // the default 0, leaves it paused.
        int mHasPalyedOrNot = (int) DeviceUtils.getPreference(this, "sound_haspalyedornot", 0);
        if (mHasPalyedOrNot == 1) {
            rotateAnimator.pause();
        } else if (mHasPalyedOrNot == 2) {
            rotateAnimator.resume();
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MusicAdapter(R.layout.item_music, musicList);
        mRecyclerView.setAdapter(adapter);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this,R.drawable.shape_divider));
        mRecyclerView.addItemDecoration(divider);

        // Load-more starts enabled; onAlbum turns it off once a page comes back short.
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 with isRefresh true makes onAlbum replace the list instead
                // of appending.
                isRefresh = true;
                page = 1;
                presenter.loadAlbumList(album.getId(), album.getSource(), album.getType(),
                        childBatch.getAlbumType(), page, pageSize);
            }
        });
        adapter.setOnLoadMoreListener(() -> {
            // The page is raised before the request, so the first load-more asks for page 2.
            isRefresh = false;
            page = page + 1;
            presenter.loadAlbumList(album.getId(), album.getSource(), album.getType(),
                    childBatch.getAlbumType(), page, pageSize);
        }, mRecyclerView);

        adapter.setOnItemClickListener((adapter, view, position) -> {

            ActivityStack.getInstance().finishActivity
                    (MusicPlayerActivity.class);
            album.setInformation(childBatch.getAlbumType());
            // Play count is the 1-based row; tapping the third row (position 2) sets 3 and starts
            // the player at index 2 of the full loaded list.
            album.setPlay_count(position + 1);
            MusicPlayerActivity.startWithAlbum(this, this.adapter.getData(), album, position);
        });
    }

    @Override
    public void onAlbum(AlbumResult albumResult) {

        // With pageSize 20: a first load of 20 tracks sets the count text to "20)" and keeps
        // load-more on. A following page of 7 tracks is appended, sets "27)", calls loadMoreEnd
        // and turns load-more off.
        if (isRefresh) {
            mSwipeRefreshLayout.setRefreshing(false);
            musicNum.setText(Logger2.newBuilder("").append(albumResult.getData().size()).append
                    (")").toString());
            adapter.setNewData(albumResult.getData());

        } else {
            // The count uses the list size before addData, so the new page is counted once.
            List<MusicBean> list = adapter.getData();
            musicNum.setText(Logger2.newBuilder("").append(albumResult.getData().size() + list
                    .size()).append(")").toString());
            adapter.addData(albumResult.getData());
            // A page whose size differs from pageSize ends paging; an exactly full page lets the
            // next load-more run.
            if (albumResult.getData().size() != pageSize) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }

        String albumString = new Gson().toJson(albumResult);
        // This runs for both refresh and load-more, so a short first page also disables load-more.
        if (albumResult.getData().size() == pageSize) {
            adapter.setEnableLoadMore(true);
        } else {
            adapter.setEnableLoadMore(false);
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }


    /**
     * The right icon opens the player screen.
     */
    @Override
    public void onRightClick() {
        MusicPlayerActivity.start(this);
    }
}
