/*
 * Lists the user's families and lets them be deleted or added. initData attaches the adapter and
 * loads the list through one presenter; a second presenter reports deletions to onFamilyDeleted.
 * The title's right button toggles the adapter between normal and delete mode, and tapping the add
 * icon opens FamilyAddActivity. Event code 4 from the event bus triggers a full reload.
 */
package com.belvara.iot.presentation.ui.family;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.FamilyArrayResponse;
import com.belvara.iot.bean.FamilyResponse;
import com.belvara.iot.view.component.TitleView;

import app.iot.common.event.message.EventMessage2;
import app.common.json.ToastUtils2;
import app.family.FamilyCallbacks;
import app.family.FamilyPresenter;
import family.ui.callback.FamilyManagementHolder;
import family.ui.callback.FamilyManagementItemClickListener;
import app.family.adapter.FamilyListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭管理
 */
public class FamilyManagementActivity extends AppBaseActivity
        implements TitleView.OnTitleClickListener,
        FamilyCallbacks.FamilyListListener,
        FamilyCallbacks.FamilyDeleteListener {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.lv_family_management)
    public ListView mListView;

    /**
     * Two presenters are used because each is built with a different callback: one for the family
     * list and one for deletion.
     */
    public FamilyCallbacks presenter = null;
    public FamilyCallbacks deletePresenter = null;
    public FamilyListAdapter adapter;
    // 家庭信息的集合
    public List<FamilyResponse> families = new ArrayList<>();
    // 为 true 时 adapter 处于删除状态
    public boolean editMode = false;
    // 待删除家庭在 families 中的索引
    public int selectedPosition = -1;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void handleMessage2(EventMessage2 event) {
        // Only code 4 is handled; it reloads the whole list from the server instead of patching it
        // locally.
        switch (event.code) {
            case 4:
                ((FamilyPresenter) presenter).loadFamilies();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_management;
    }

    @Override
    public void initData() {
        // The adapter holds the families list itself, so clearing and refilling it and then
        // calling notifyDataSetChanged updates the screen.
        adapter = new FamilyListAdapter(this, families, R.layout.item_family_management);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new FamilyManagementItemClickListener(this));
        adapter.listener = new FamilyManagementHolder(this);
        // Each presenter is built with this activity cast to one callback interface, which decides
        // which callback it reports to.
        presenter = new FamilyPresenter((Activity) this, (FamilyCallbacks.FamilyListListener) this);
        deletePresenter = new FamilyPresenter((Activity) this, (FamilyCallbacks.FamilyDeleteListener) this);
        ((FamilyPresenter) presenter).loadFamilies();
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.family_management), true, true);
        mViewTitle.setOnTitleClick(this);
        mViewTitle.setTitleRightContent(MainApplication.sInstance.getString(R.string.edit));
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // One button switches both ways: the first tap shows "complete" and enables delete mode,
        // and the next tap restores "edit".
        editMode = !editMode;
        mViewTitle.setTitleRightContent(editMode ? MainApplication.sInstance.getString(R.string.complete) : getString(R.string.edit));
        adapter.deleteMode = editMode;
        adapter.notifyDataSetChanged();
    }

    /**
     * 删除家庭成功
     *
     * @param res 响应实体类
     */
    @Override
    public void onFamilyDeleted(StateResult res) {
        // With no position recorded, a deletion reply changes nothing on screen.
        if (selectedPosition == -1) {
            return;
        }
        // Removes by index, so selectedPosition must still point at the deleted family when the
        // reply arrives.
        families.remove(selectedPosition);
        adapter.notifyDataSetChanged();
        // Posts code 4, the same code handleMessage2 answers with a reload, so other screens can
        // refresh after the deletion.
        d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(4, "DeleteFamilySuccess"));
        ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.family_deleted_successfully));
    }

    /**
     * 获取家庭列表成功
     *
     * @param response 家庭列表
     */
    @Override
    public void onFamilyList(FamilyArrayResponse response) {
        // Replaces the list instead of appending, so a reload after code 4 does not duplicate
        // families.
        families.clear();
        families.addAll(response.getFamilyResponses());
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.iv_add_family)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_family:
                startActivity(new Intent(this, FamilyAddActivity.class));
                break;
        }
    }
}
