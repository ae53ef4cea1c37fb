/*
 * Lists third-party platforms fetched from a remote API in a ListView, with a title bar whose left
 * button closes the screen. initData starts the request, which goes through ThirdPartyListObserver
 * and a MessagePresenter built on this activity. The activity implements the
 * ThirdPartyListListener callback, onThirdPartyListLoaded, which refills the platforms list behind
 * the adapter. Item taps go to ThirdPartyBindClickListener.
 */
package com.belvara.iot.presentation.ui.common;

import android.widget.ListView;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.ContentChildrenBean;
import com.belvara.iot.bean.ThirdPlatformResponse;
import com.belvara.iot.view.component.TitleView;

import app.api.ApiClient;
import app.message.center.MessageCallbacks;
import app.message.center.MessagePresenter;
import app.message.center.ThirdPartyListObserver;
import app.ui.handler.ThirdPartyBindClickListener;
import app.ui.handler.adapter.ContentAdapter;

import java.util.ArrayList;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class BindOtherPlatformActivity extends AppBaseActivity implements TitleView.OnTitleClickListener,
        MessageCallbacks.ThirdPartyListListener {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;

    @BindView(R.id.lv_other_platform)
    public ListView mListView;
    public ContentAdapter adapter;


    /**
     * Handed to the adapter and afterwards only changed in place, followed by
     * notifyDataSetChanged, so the field is never reassigned.
     */
    public ArrayList<ContentChildrenBean> platforms = new ArrayList<>();
    public MessageCallbacks presenter;

    @Override
    public void initData() {
        MessagePresenter messagePresenter = new MessagePresenter(this, this);
        presenter = messagePresenter;
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the observer can touch views.
        new ApiClient("https://uaa-openapi.iot.example", true)
                .getService().getThirdPlatforms("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ThirdPartyListObserver(messagePresenter, messagePresenter));
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.add_third_party_platform), true, false);

        mViewTitle.setOnTitleClick(BindOtherPlatformActivity.this);

        adapter = new ContentAdapter(this, platforms, R.layout.item_bind_other_platform);
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new ThirdPartyBindClickListener(this));
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_other_platform;
    }

    @Override
    public void onThirdPartyListLoaded(ThirdPlatformResponse response) {
        // A null response, null content or an empty list is ignored, so the rows already shown
        // stay instead of being cleared.
        if (response == null || response.getContent() == null || response.getContent().size() < 1) {
            return;
        }
        // Clear then addAll replaces the contents without swapping the list object given to the
        // adapter; notifyDataSetChanged then redraws the rows.
        platforms.clear();
        platforms.addAll(response.getContent());
        adapter.notifyDataSetChanged();
    }

}
