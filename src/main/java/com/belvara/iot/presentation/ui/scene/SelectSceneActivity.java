/*
 * Lists scenes for the user to choose as an action, and which kind it shows depends on the
 * isLinkageScene intent extra. When the flag is true it attaches the one-key adapter and loads
 * one-key scenes; otherwise it attaches the linkage adapter and loads linkage rules. Each branch
 * builds a ScenePresenter that reports back through one view callback, and that callback refills
 * the matching list. The item listeners call the static add methods, which post an
 * AddOneKeySceneBean with code 10, close SelectExecutionActionActivity and finish this screen.
 */
package com.belvara.iot.presentation.ui.scene;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.AddOneKeySceneBean;
import com.belvara.iot.bean.CustomParamBean;
import com.belvara.iot.bean.DeviceOperationResponse;
import com.belvara.iot.bean.SceneArrayResponse;
import com.belvara.iot.bean.SceneLinkageResponse;
import com.belvara.iot.bean.SceneOneKeyResponse;
import com.belvara.iot.view.component.TitleView;

import app.iot.common.event.message.EventMessage2;
import app.common.json.ActivityStack;
import app.scene.linkage.ScenePresenter;
import app.scene.linkage.SceneView;
import app.scene.callbacks.SceneDeviceClickListener;
import app.scene.callbacks.SwitchFieldsClickListener;
import app.scene.adapter.SceneLinkageAdapter;
import app.scene.adapter.SceneOneKeyAdapter;

import java.util.ArrayList;

/**
 * 选择场景页面
 */
public class SelectSceneActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, SceneView.OneKeyDeletedView, SceneView.SceneListView {
    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.ls_select_scene)
    public ListView mSelectSceneListView;//场景列表

    public SceneLinkageAdapter linkageSceneAdapter;
    public SceneOneKeyAdapter oneKeySceneAdapter;
    /**
     * Only one of the two presenters is created, and it depends on isLinkageScene; in the true
     * branch the one-key presenter is stored in linkagePresenter.
     */
    public SceneView oneKeyPresenter;
    public SceneView linkagePresenter;

    public ArrayList<SceneLinkageResponse> linkageScenes = new ArrayList<>();
    public ArrayList<SceneOneKeyResponse> oneKeyScenes = new ArrayList<>();
    public boolean isLinkageScene = false;//页面渲染依据
    /**
     * When the extra is absent this stays -1, and it is copied unchanged into every bean posted
     * from this screen.
     */
    public int updateIndex = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_scene;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        updateIndex = intent.getIntExtra("updateIndex", -1);
        isLinkageScene = intent.getBooleanExtra("isLinkageScene", false);

        // When the flag is true the one-key adapter and loadScenes are used, so a caller passing
        // true gets one-key scenes in the list.
        if (isLinkageScene) {//选择的是一键场景
            oneKeySceneAdapter = new SceneOneKeyAdapter(this, oneKeyScenes, R.layout.item_select_scene);
            mSelectSceneListView.setAdapter(oneKeySceneAdapter);
            // The adapter is attached before loading starts, so the list is already in place when
            // the presenter's callback arrives.
            mSelectSceneListView.setOnItemClickListener(new SceneDeviceClickListener(this));
            //加载一键场景列表
            linkagePresenter = new ScenePresenter((Activity) this, (SceneView.OneKeyDeletedView) this);
            ((ScenePresenter) linkagePresenter).loadScenes(true);
        } else {//选择的是联动场景
            // In this branch oneKeySceneAdapter stays null, so only showSceneList may be called
            // back.
            linkageSceneAdapter = new SceneLinkageAdapter(this, linkageScenes, R.layout.item_select_scene);
            mSelectSceneListView.setAdapter(linkageSceneAdapter);
            mSelectSceneListView.setOnItemClickListener(new SwitchFieldsClickListener(this));
            //加载联动规则列表
            oneKeyPresenter = new ScenePresenter((Activity) this, (SceneView.SceneListView) this);
            ((ScenePresenter) oneKeyPresenter).loadLinkageRules(true, 0, 999);
        }
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.select_scene), true, false);
        mViewTitle.setOnTitleClick(this);
    }

    /**
     * 选择场景
     */
    public static void addOneKeySceneAction(SelectSceneActivity activity, SceneOneKeyResponse sceneResponse, DeviceOperationResponse.EnumerationBean enumerationBean) {
        // The chosen scene's name becomes the action name, with the select-scene drawable as its
        // inline base64 icon.
        CustomParamBean customParamBean = new CustomParamBean();
        customParamBean.setName(sceneResponse.getSceneName());
        String icon = d.i.a.a.d.m.q.AppUtils.drawableToBase64(activity, R.drawable.ic_scene_select_scene);
        customParamBean.setIcon("data:image/png;base64," + icon);

        AddOneKeySceneBean addOneKeySceneBean = new AddOneKeySceneBean();
        // A value other than -1 lets the receiver know which existing action to update; -1 is
        // passed through as it is.
        addOneKeySceneBean.setUpdateIndex(activity.updateIndex);
        addOneKeySceneBean.setCustomParam(customParamBean);
        addOneKeySceneBean.setDesc(enumerationBean.getDesc());
        addOneKeySceneBean.setIftttId(sceneResponse.getSceneId());
        // Only the exact string "1" means enable; for example "0" or "2" becomes "DISABLE".
        addOneKeySceneBean.setEnable(enumerationBean.getValue().equals("1") ? "ENABLE" : "DISABLE");
        d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(10, addOneKeySceneBean));

        // Both the execution-action screen and this one are closed, so the user returns to the
        // screen that began choosing an action.
        ActivityStack.getInstance().finishActivity(SelectExecutionActionActivity.class);
        activity.finish();
    }

    /**
     * Matches addOneKeySceneAction step by step, except that the rule's name and rule id are used
     * in place of the scene's name and scene id.
     */
    public static void addLinkageSceneAction(SelectSceneActivity activity, SceneLinkageResponse linkageResponse, DeviceOperationResponse.EnumerationBean enumerationBean) {
        CustomParamBean customParamBean = new CustomParamBean();
        customParamBean.setName(linkageResponse.getRuleName());
        String icon = d.i.a.a.d.m.q.AppUtils.drawableToBase64(activity, R.drawable.ic_scene_select_scene);
        customParamBean.setIcon("data:image/png;base64," + icon);

        AddOneKeySceneBean addOneKeySceneBean = new AddOneKeySceneBean();
        addOneKeySceneBean.setUpdateIndex(activity.updateIndex);
        addOneKeySceneBean.setCustomParam(customParamBean);
        addOneKeySceneBean.setDesc(enumerationBean.getDesc());
        // The rule id goes into the same iftttId field as a one-key scene id, so receivers cannot
        // tell the two kinds apart by that field.
        addOneKeySceneBean.setIftttId(linkageResponse.getRuleId());
        addOneKeySceneBean.setEnable(enumerationBean.getValue().equals("1") ? "ENABLE" : "DISABLE");
        d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(10, addOneKeySceneBean));

        ActivityStack.getInstance().finishActivity(SelectExecutionActionActivity.class);
        activity.finish();
    }

    //============================以下为View界面实现方法=========================

    @Override
    public void showOneKeyDeleted(SceneArrayResponse sceneResponseArray) {
        // The list is cleared and refilled rather than appended to, so repeated loads do not
        // create duplicates; inserting at size() puts the items at the end.
        oneKeyScenes.clear();
        oneKeyScenes.addAll(oneKeyScenes.size(), sceneResponseArray.getSceneOneKeyResponse());
        oneKeySceneAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSceneList(SceneArrayResponse sceneArrayResponse) {
        // This relies on linkageSceneAdapter, which exists only when isLinkageScene is false.
        linkageScenes.clear();
        linkageScenes.addAll(sceneArrayResponse.getSceneLinkageResponse());
        linkageSceneAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
    }
}
