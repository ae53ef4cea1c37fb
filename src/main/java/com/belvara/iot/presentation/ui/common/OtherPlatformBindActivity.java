/*
 * Reuses the third-party platform layout to list the binds for the platform id passed in the
 * launching intent under "pid". The no-data panel is hidden when the view is set up, and only a
 * non-empty result changes the screen; an empty or null one leaves it as it is. Row clicks go to
 * OtherPlatformBindClickListener, and onRightClick and onBindMapLoaded do nothing.
 */
package com.belvara.iot.presentation.ui.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.ContentChildrenBean;
import com.belvara.iot.bean.ThirdPlatformResponse;
import com.belvara.iot.view.component.TitleView;

import app.message.center.MessageCallbacks;
import app.message.center.MessagePresenter;
import app.ui.handler.OtherPlatformBindClickListener;
import app.ui.handler.adapter.ContentAdapter;

import java.util.ArrayList;
import java.util.Map;

public class OtherPlatformBindActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, MessageCallbacks.ThirdPartyBindListener {
    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.ll_no_data)
    public LinearLayout mLlNoData;
    @BindView(R.id.lv_other_platform)
    public ListView mListView;

    public ArrayList<ContentChildrenBean> platforms = new ArrayList<>();
    public ContentAdapter adapter;
    public MessageCallbacks presenter;
    /**
     * Taken from the "pid" extra; getStringExtra returns null when the intent has no such extra,
     * and that value is passed to the presenter as is.
     */
    public String platformId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_other_platform;
    }

    @Override
    public void initData() {
        platformId = getIntent().getStringExtra("pid");
        presenter = new MessagePresenter(this, this);
        ((MessagePresenter) presenter).loadThirdPartyBinds(platformId);
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.third_party_platform), true, false);
        mViewTitle.setOnTitleClick(this);
        // Hidden up front; nothing in this class shows it again.
        mLlNoData.setVisibility(View.GONE);
        adapter = new ContentAdapter(this, platforms, R.layout.item_bind_other_platform);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new OtherPlatformBindClickListener(this));
    }

    @Override
    public void onLeftClick() {
        this.finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onBindMapLoaded(Map bindMap) {

    }

    @Override
    public void onBindListLoaded(ThirdPlatformResponse response) {
        // The empty first branch means an empty or null result changes no views and keeps any
        // earlier rows.
        if (response == null || response.getContent() == null || response.getContent().size() < 1) {} else {
            mLlNoData.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            platforms.clear();
            platforms.addAll(response.getContent());
            adapter.notifyDataSetChanged();
        }
    }
}
