/*
 * Shows a list of common problems loaded from a remote API, with a title bar whose left button
 * closes the screen. initData sends the request, with CommonProblemObserver and a MessagePresenter
 * built on this activity handling the result. onCommonProblemsLoaded, this activity's
 * CommonProblemListener callback, swaps the new items into the problems list that ProblemAdapter
 * draws. Taps on rows go to CommonProblemClickListener.
 */
package com.belvara.iot.presentation.ui.common;

import android.widget.ListView;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.CommonProblemResponse;
import com.belvara.iot.view.component.TitleView;

import app.api.ApiClient;
import app.message.center.CommonProblemObserver;
import app.message.center.MessageCallbacks;
import app.message.center.MessagePresenter;
import app.ui.handler.CommonProblemClickListener;
import app.ui.handler.adapter.ProblemAdapter;

import java.util.ArrayList;
import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class CommonProblemActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, MessageCallbacks.CommonProblemListener {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;

    @BindView(R.id.lv_common_problem)
    public ListView mListView;
    public ProblemAdapter adapter;


    public List<CommonProblemResponse.CommonProblemBean> problems = new ArrayList<>();
    public MessageCallbacks presenter;

    @Override
    public void initData() {
        MessagePresenter messagePresenter = new MessagePresenter(this, this);
        presenter = messagePresenter;
        // Unlike a fixed true, the second ApiClient argument here is true only while
        // MainApplication holds login info.
        boolean hasToken = MainApplication.sInstance.getLoginInfo() != null;
        new ApiClient("https://console-openapi.iot.example", hasToken)
                .getService().getCommonProblems("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonProblemObserver(messagePresenter, messagePresenter));
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.common_problem), true, false);

        mViewTitle.setOnTitleClick(CommonProblemActivity.this);

        // problems is given to the adapter here and is only changed in place later.
        adapter = new ProblemAdapter(this, problems, R.layout.item_common_problem);
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new CommonProblemClickListener(this));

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
        return R.layout.activity_common_problem;
    }

    @Override
    public void onCommonProblemsLoaded(CommonProblemResponse commonProblemResponse) {
        // The list is emptied and refilled rather than reassigned, keeping the object given to
        // ProblemAdapter; an empty content list leaves no rows.
        problems.clear();
        problems.addAll(commonProblemResponse.getContent());
        adapter.notifyDataSetChanged();
    }


}
