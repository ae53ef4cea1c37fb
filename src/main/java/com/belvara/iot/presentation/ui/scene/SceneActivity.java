/*
 * Shows a vertical list of scenes under a title bar whose right action reads "edit". initView sets
 * up the RecyclerView and creates a FamilyBasePresenter that holds this activity as its view.
 * initData then fills sceneList with three sample SceneBeans and attaches the SceneListAdapter, so
 * it needs mRecyclerView already bound. The right title button only shows a toast.
 */
package com.belvara.iot.presentation.ui.scene;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.bean.SceneBean;
import com.belvara.iot.presentation.ui.camera.album.utils.ToastUtil;
import com.belvara.iot.view.component.TitleView;

import app.sound.ui.SceneListAdapter;
import app.family.base.FamilyBasePresenter;
import app.camera.listener.CameraBaseListener;
import app.ui.helper.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SceneActivity extends BaseMvpActivity<FamilyBasePresenter> implements TitleView.OnTitleClickListener,
  CameraBaseListener {

  @BindView(R.id.view_title)
  public TitleView titleView;

  @BindView(R.id.rv_scene)
  public RecyclerView mRecyclerView;

  public SceneListAdapter sceneAdapter;
  public List<SceneBean> sceneList = new ArrayList<>();

  @Override
  public int getLayoutId() {
    return R.layout.ac_scene;
  }

  @Override
  public void initView() {
    initTitleBar(titleView, MainApplication.sInstance.getString(R.string.scene_mode), true, true);
    titleView.setTitleRightContent(MainApplication.sInstance.getString(R.string.edit));
    titleView.setOnTitleClick(this);
    // Vertical and not reversed, so the first bean is drawn at the top.
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    // Adds dp_10 spacing between rows.
    mRecyclerView.addItemDecoration(new SpacingItemDecoration(this, R.dimen.dp_10));

    presenter = new FamilyBasePresenter();
    // The presenter keeps a reference back to this activity through its view field.
    presenter.view = this;
  }

  @Override
  public void initData() {
    // Builds three sample entries; each title and action is the localized string with the index
    // appended, so index 2 gives the weather string followed by "2".
    for (int i = 0; i < 3; i++) {
      SceneBean bean = new SceneBean();
      bean.setTitle(MainApplication.sInstance.getString(R.string.todays_weather) + i);
      bean.setAction(MainApplication.sInstance.getString(R.string.action) + i);
      sceneList.add(bean);
    }
    sceneAdapter = new SceneListAdapter(SceneActivity.this, sceneList);
    mRecyclerView.setAdapter(sceneAdapter);
  }

  @Override
  public void onLeftClick() {

  }

  @Override
  public void onRightClick() {
    // Pressing the right title action only shows the "edit" text as a toast.
    ToastUtil.showToast(SceneActivity.this, MainApplication.sInstance.getString(R.string.edit));
  }

  @OnClick(R.id.add_iv)
  public void onclick(View v) {
    switch (v.getId()) {
      case R.id.add_iv:

        break;
    }
  }
}
