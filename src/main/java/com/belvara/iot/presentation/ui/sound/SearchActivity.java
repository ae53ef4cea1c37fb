/*
 * Search screen for music, where a text box drives paged searches through SearchPresenter and a
 * chip panel shows past queries while the box is blank. initView must run before initData, because
 * initView creates the presenter that initData asks for history. Each new search, from the
 * keyboard, from pull-to-refresh or from a history chip, resets page to 1 and isFirstPage to true.
 * Reaching the end of the list raises page instead. Results come back through onAlbumDetail and
 * history through onAlbumNames, and musicList is kept in step with the adapter so a tapped
 * position points to the same track.
 */
package com.belvara.iot.presentation.ui.sound;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.dca.entity.child.AlbumResult;
import com.quavador.dca.entity.child.MusicBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.adapter.SearchAdapter;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.view.widget.FlowLayout;

import app.music.callback.AlbumListCallback;
import media.SearchPresenter;
import app.ui.helper.ListDividerDecoration;
import app.ui.helper.StringValidator;
import app.callback.SimpleCallback;
import app.common.json.ActivityStack;
import app.common.json.DeviceUtils;
import app.common.cache.EventBus2;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseMvpActivity<SearchPresenter> implements AlbumListCallback {
    @BindView(R.id.et_search)
    public EditText editText;
    @BindView(R.id.tv_cancle)
    public TextView cancleTv;
    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_history)
    public LinearLayout historyLl;

    @BindView(R.id.fl_history)
    public FlowLayout mHistoryFlowLayout;

    public SearchAdapter adapter;

    /**
     * Mirrors the rows on screen: cleared and refilled on a first page, appended on later pages.
     * This keeps item-click positions valid when the list is handed to the player.
     */
    public List<MusicBean> musicList = new ArrayList<>();

    /**
     * Page number sent to searchMedia, counted from 1. Each new search resets it to 1 and each
     * load-more adds one.
     */
    public int page = 1;

    /**
     * Tells onAlbumDetail whether a reply replaces the list (true) or extends it (false).
     */
    public boolean isFirstPage = true;

    @OnClick({R.id.tv_cancle, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_clear:
                // On confirm, the callback's reset removes the stored searchHistory preference
                // through the presenter's context. It then calls onAlbumEmpty through
                // presenter.view to empty and hide the chip panel.
                EventBus2.showConfirmDialog(this,
                        MainApplication.sInstance.getString(R.string.clear_all_search_history),
                        getString(R.string.cancel),
                        getString(R.string.confirm),
                        R.layout.dialog_clear_history,
                        R.id.title,
                        R.id.tv_cancle,
                        R.id.tv_sure,
                        new SimpleCallback() {
                            @Override
                            public void reset() {
                                SearchPresenter presenter = SearchActivity.this.presenter;
                                DeviceUtils.removePreference(presenter.context, "searchHistory");
                                presenter.view.onAlbumEmpty();
                            }
                        });
                break;
        }
    }

    public static void start(Context context){
        Intent starter=new Intent(context,SearchActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initData() {
        // Needs the presenter that initView creates; the history comes back through onAlbumNames.
        presenter.loadSearchHistory();

        // Focusing the box and asking for a visible soft input opens the keyboard as the screen
        // appears.
        editText.requestFocus();
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void initView() {
        // Created here because initData and every listener below call it. Setting view is what
        // lets the clear-history callback reach onAlbumEmpty.
        presenter = new SearchPresenter(this, swipeRefreshLayout);
        presenter.view = this;

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Adds a thin divider inset by the dp_16 offset on the left and the dp_14 offset on the
        // right.
        ListDividerDecoration dividerDecoration = new ListDividerDecoration(this,
                LinearLayoutManager.VERTICAL,
                getResources().getDimensionPixelOffset(R.dimen.dp_0_5));
        int marginStart = getResources().getDimensionPixelOffset(R.dimen.dp_16);
        int marginEnd = getResources().getDimensionPixelOffset(R.dimen.dp_14);
        dividerDecoration.leftOffset = marginStart;
        dividerDecoration.rightOffset = marginEnd;
        dividerDecoration.setDividerColor(this, R.color.soundcontrol_devider_color);
        mRecyclerView.addItemDecoration(dividerDecoration);

        adapter = new SearchAdapter(R.layout.item_search, musicList);
        mRecyclerView.setAdapter(adapter);

        cancleTv.setText(MainApplication.sInstance.getString(R.string.cancel));
        // Starts in history mode: the chips are visible and the result list stays hidden until a
        // search runs.
        historyLl.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
        // Any editor action, not only the search key, starts a new first-page search. Returning
        // true consumes the action.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {//软键盘搜索
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                page = 1;
                isFirstPage = true;
                presenter.searchMedia(editText.getText().toString(), page);
                historyLl.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                hideKeyboard(SearchActivity.this);
                return true;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {//监听搜索框
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                // Only an empty or blank box switches back to history mode and reloads the chips.
                // Typed text leaves the current results on screen until a search is submitted.
                if (StringValidator.isBlank(s.toString())) {
                    historyLl.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    presenter.loadSearchHistory();//置空，重置历史纪录

                }

            }
        });

        // Pull-to-refresh reruns the current query from page 1, with the same steps as a keyboard
        // submit.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                isFirstPage = true;
                presenter.searchMedia(editText.getText().toString(), page);
                historyLl.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                hideKeyboard(SearchActivity.this);

            }
        });

        // Raises page before the request and clears isFirstPage so that onAlbumDetail appends. For
        // example, after page 1 the next call asks for page 2.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page = page + 1;
                isFirstPage = false;
                historyLl.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                presenter.searchMedia(editText.getText().toString(), page);
            }
        }, mRecyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Closes the other screens on the stack except the player. It then passes the
                // whole musicList and the tapped position, so the player starts at that track.
                ActivityStack.getInstance().finishAllExcept(MusicPlayerActivity.class);
                MusicPlayerActivity.startWithAlbum(SearchActivity.this, musicList, null, position);

            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_search;
    }

    /**
     * Empties and hides the chip panel; the clear-history confirm leads here.
     */
    @Override
    public void onAlbumEmpty() {
        mHistoryFlowLayout.removeAllViews();
        historyLl.setVisibility(View.GONE);
    }

    /**
     * Hides the soft keyboard using the search box's window token, with no flags.
     */
    public static void hideKeyboard(SearchActivity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.editText.getWindowToken(), 0);
    }

    @Override
    public void onAlbumDetail(AlbumResult result) {
        // With no result, a first page clears the list and turns off load-more. A later page
        // ends load-more, as the results before it were the last.
        if (result == null) {
            if (isFirstPage) {
                swipeRefreshLayout.setRefreshing(false);
                musicList.clear();
                adapter.setNewData(null);
                adapter.setEnableLoadMore(false);
            } else {
                adapter.loadMoreEnd();
            }
            return;
        }
        // A first page stops the refresh spinner and replaces both musicList and the adapter data.
        // A later page appends to both and ends load-more when fewer than 30 items arrive: 12
        // items ends it, while 30 only completes this load.
        if (isFirstPage) {
            swipeRefreshLayout.setRefreshing(false);
            musicList.clear();
            musicList.addAll(result.getData());

            adapter.setNewData(result.getData());

        } else {
            musicList.addAll(result.getData());
            adapter.addData(result.getData());

            if (result.getData().size() < 30) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }

        // Load-more stays enabled only for a full page. Exactly 30 items keeps it on and any other
        // count turns it off, which also covers a first page shorter than 30.
        boolean hasMore = result.getData().size() == 30;
        adapter.setEnableLoadMore(hasMore);

    }

    @Override
    public void onAlbumNames(ArrayList<String> albumNames) {
        List<String> nameList = albumNames;
        // Old chips are removed first so a reload never duplicates them. A null or empty list then
        // hides the panel.
        mHistoryFlowLayout.removeAllViews();
        if (nameList == null || nameList.isEmpty()) {
            historyLl.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < nameList.size(); i++) {
            View itemView = LayoutInflater.from(this)
                    .inflate(R.layout.item_flow_hot_search, null);
            final TextView textView = itemView.findViewById(R.id.tv_item);
            textView.setText(nameList.get(i));

            // Tapping a chip copies its text into the box, moves the cursor to the end and runs a
            // first-page search. The box is not blank then, so the text watcher does not switch
            // back to history mode.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    page = 1;
                    isFirstPage = true;
                    editText.setText(textView.getText());
                    editText.setSelection(textView.getText().length());
                    presenter.searchMedia(textView.getText().toString(), page);
                    historyLl.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    hideKeyboard(SearchActivity.this);
                }
            });

            mHistoryFlowLayout.addView(itemView);

        }
    }
}
