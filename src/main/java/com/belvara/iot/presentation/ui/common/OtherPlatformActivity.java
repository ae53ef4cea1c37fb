/*
 * Lists the third-party platforms bound to the user, with a no-data panel in place of the list
 * when there are none. initData asks the presenter for binds under a fixed identifier, and
 * onBindListLoaded toggles the list and panel and refills the platforms list the adapter shows.
 * The bind button opens BindOtherPlatformActivity; onRightClick and onBindMapLoaded do nothing.
 */
package com.belvara.iot.presentation.ui.common;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.ContentChildrenBean;
import com.belvara.iot.bean.ThirdPlatformResponse;
import com.belvara.iot.view.component.TitleView;

import app.message.center.MessageCallbacks;
import app.message.center.MessagePresenter;
import app.ui.handler.OtherPlatformClickListener;
import app.ui.handler.adapter.ContentAdapter;

import java.util.ArrayList;
import java.util.Map;

/*
* Third party platform list
* */
public class OtherPlatformActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, MessageCallbacks.ThirdPartyBindListener {
    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.ll_no_data)
    public LinearLayout mLlNoData;
    @BindView(R.id.lv_other_platform)
    public ListView mListView;

    /**
     * Backing list given to the adapter; onBindListLoaded refills it in place so the adapter keeps
     * the same instance.
     */
    public ArrayList<ContentChildrenBean> platforms = new ArrayList<>();
    public ContentAdapter adapter;
    public MessageCallbacks presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_other_platform;
    }

    @Override
    public void initData() {
        // The activity is both the presenter's context and its third-party bind listener.
        presenter = new MessagePresenter(this, this);
        ((MessagePresenter) presenter).loadThirdPartyBinds("01770173295");
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.third_party_platform), true, false);
        mViewTitle.setOnTitleClick(this);
        adapter = new ContentAdapter(this, platforms, R.layout.item_bind_other_platform);
        mListView.setAdapter(adapter);
        // Row clicks go to OtherPlatformClickListener, which receives this activity.
        mListView.setOnItemClickListener(new OtherPlatformClickListener(this));
    }

    @OnClick(R.id.btn_immediately_bind)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_immediately_bind:
                startActivity(new Intent(this, BindOtherPlatformActivity.class));
                break;
            default:
        }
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
        // Null response, null content or an empty list shows the no-data panel and hides the list,
        // but any earlier rows stay in platforms.
        if (response == null || response.getContent() == null || response.getContent().size() < 1) {
            mListView.setVisibility(View.GONE);
            mLlNoData.setVisibility(View.VISIBLE);
        } else {
            mLlNoData.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            // Replaces the rows in place, then redraws the adapter.
            platforms.clear();
            platforms.addAll(response.getContent());
            adapter.notifyDataSetChanged();
        }
    }
}
