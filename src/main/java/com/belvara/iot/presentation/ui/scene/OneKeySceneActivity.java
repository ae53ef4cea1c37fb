/*
 * Shows the user's one-touch scenes in a reorderable list and handles adding, reordering and
 * deleting them. Three built-in entries are seeded at the top before any server data arrives.
 * Three ScenePresenter instances share this activity as their view, each under a different view
 * interface, so their results reach showOneKeyDeleted, showOneKeyList or showSceneSaved. The title
 * bar's right button toggles edit mode, which blocks adding and event-driven reloads; leaving edit
 * mode after a change posts the new order. selectedPosition marks the row waiting for deletion and
 * goes back to -1 once that row is removed.
 */
package com.belvara.iot.presentation.ui.scene;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.BaseMsg;
import com.belvara.iot.bean.DeleteOneKeySceneBean;
import com.belvara.iot.bean.OnekeySort;
import com.belvara.iot.bean.SceneArrayResponse;
import com.belvara.iot.bean.SceneOneKeyResponse;
import com.belvara.iot.presentation.ui.scene.adapter.OneKeySceneCyclerAdapter;
import com.belvara.iot.view.component.TitleView;

import app.scene.linkage.SceneView;
import app.scene.linkage.ScenePresenter;
import app.scene.linkage.OneKeySuccessSubscriber;
import app.scene.linkage.DeleteSceneUseSubscriber;
import app.scene.callbacks.SceneSortTouchCallback;
import app.scene.callbacks.SceneItemLongClickListener;
import app.scene.callbacks.SceneItemChildClickListener;
import app.common.json.ToastUtils2;
import app.common.json.JsonUtils2;
import app.callback2.ResultCallback;
import app.iot.common.event.message.EventMessage2;
import app.api.ApiClient;
import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;

public class OneKeySceneActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, SceneView.OneKeyDeletedView, SceneView.OneKeyListView, SceneView.SceneSavedView {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.lv_anynet)
    public RecyclerView mListView;

    /**
     * True while the list is being reordered or edited; onViewClicked refuses to add a scene and
     * handleMessage2 skips reloads while it is set.
     */
    public boolean editMode = false;

    /**
     * The adapter is built over this same list object, so every change made here must be followed
     * by notifyDataSetChanged.
     */
    public ArrayList<SceneOneKeyResponse> sceneList = new ArrayList<>();
    public SceneView sortPresenter;
    public OneKeySceneCyclerAdapter adapter;
    /**
     * -1 means no row is pending deletion; removeSelectedScene checks it before removing anything.
     */
    public int selectedPosition = -1;

    public SceneView triggerPresenter;
    public SceneView deletePresenter;
    public String sceneId;

    /**
     * Read only when leaving edit mode; when it is false, no sort request is sent.
     */
    public boolean sortChanged = false;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_key_scene;
    }

    @Override
    public boolean isWebSocketEnabled() {
        return true;
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.all_scenes), true, true);
        mViewTitle.setOnTitleClick(this);
        mViewTitle.setTitleRightContent(MainApplication.sInstance.getString(R.string.edit));

        //设置RecyclerView
        mListView.setHasFixedSize(true);
        mListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Drag handling goes through SceneSortTouchCallback, which receives this activity.
        ItemTouchHelper touchHelper = new ItemTouchHelper(new SceneSortTouchCallback(this));
        touchHelper.attachToRecyclerView(mListView);


        // Seeds the three built-in scenes at the head of the list, each icon embedded as a base64
        // PNG data URI; onRightClick later skips exactly these first three indices when building
        // the sort request.
        sceneList.addAll(sceneList.size(), new ArrayList<SceneOneKeyResponse>() {
            {
                add(size(), new SceneOneKeyResponse(MainApplication.sInstance.getString(R.string.be_away_from_home), "data:image/png;base64," + d.i.a.a.d.m.q.AppUtils.drawableToBase64((Context) OneKeySceneActivity.this, R.drawable.ic_scene_leave_home), 2));
                add(size(), new SceneOneKeyResponse(MainApplication.sInstance.getString(R.string.get_home), "data:image/png;base64," + d.i.a.a.d.m.q.AppUtils.drawableToBase64((Context) OneKeySceneActivity.this, R.drawable.ic_scene_go_home), 1));
                add(size(), new SceneOneKeyResponse(MainApplication.sInstance.getString(R.string.smart_kitchen), "data:image/png;base64," + d.i.a.a.d.m.q.AppUtils.drawableToBase64((Context) OneKeySceneActivity.this, R.drawable.ic_scene_kitchen), 3));
            }
        });

        //设置Adapter
        adapter = new OneKeySceneCyclerAdapter(R.layout.item_one_key_scene, sceneList);
        adapter.setOnItemLongClickListener(new SceneItemLongClickListener(this));
        adapter.setOnItemChildClickListener(new SceneItemChildClickListener(this));

        mListView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Each presenter gets the same activity cast to a different view interface, and that
        // interface decides which callback its results reach; the initial scene load is started on
        // sortPresenter.
        sortPresenter = new ScenePresenter((Activity) this, (SceneView.OneKeyDeletedView) this);
        triggerPresenter = new ScenePresenter((Activity) this, (SceneView.OneKeyListView) this);
        deletePresenter = new ScenePresenter((Activity) this, (SceneView.SceneSavedView) this);
        ((ScenePresenter) sortPresenter).loadScenes(true);

    }

    @OnClick(R.id.iv_add_anynet)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_anynet:
                if (editMode) {
                    ToastUtils2.show(OneKeySceneActivity.this, MainApplication.sInstance.getString(R.string.please_finish_editing_first));
                } else {
                    startActivity(new Intent(this, AddOneTouchSceneActivity.class));
                }
                break;
        }
    }

    @Override
    public void onLeftClick() {
        OneKeySceneActivity.this.finish();
    }

    /**
     * Toggles edit mode. When leaving edit mode with sortChanged set, it posts the new order to
     * the server first. The request runs on the IO scheduler, and OneKeySuccessSubscriber receives
     * the result on the main thread.
     */
    @Override
    public void onRightClick() {
        if (editMode) {
            if (sortChanged) {
                List<OnekeySort> oneKeySorts = new ArrayList<>();
                // the first three entries are the built-in scenes and are not sorted
                for (int i = 3; i < sceneList.size(); i++) {
                    // Each user scene is sent with its list index as its order, so with five
                    // entries the request holds indices 3 and 4 only.
                    oneKeySorts.add(new OnekeySort(i, "COMMON", sceneList.get(i).getSceneId()));
                }
                ScenePresenter presenter = (ScenePresenter) sortPresenter;
                HashMap<String, Object> map = new HashMap<>();
                // The body is JSON shaped as {"requestList": [...]}.
                map.put("requestList", oneKeySorts);
                String json = JsonUtils2.toJson(map);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                new ApiClient("https://gateway.example", true).getService().sortScenes(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new OneKeySuccessSubscriber(presenter, presenter));
            }
        }
        // The mode flips at once without waiting for the sort request to finish.
        editMode = !editMode;
        String text = editMode ? MainApplication.sInstance.getString(R.string.complete) : getString(R.string.edit);
        mViewTitle.setTitleRightContent(text);
        // The adapter keeps its own editMode copy; it is updated and redrawn only when the list
        // has entries.
        if (sceneList.size() > 0) {
            adapter.editMode = editMode;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the whole list, including the seeded built-in entries, with the scenes in the
     * response.
     */
    @Override
    public void showOneKeyDeleted(SceneArrayResponse sceneArrayResponse) {
        List<SceneOneKeyResponse> oneKeyResponseList = sceneArrayResponse.getSceneOneKeyResponse();
        sceneList.clear();
        sceneList.addAll(oneKeyResponseList);
        adapter.notifyDataSetChanged();
    }

    /**
     * A null list of referencing rules lets the selected scene be removed locally right away.
     * Otherwise the user must confirm in a dialog, and then the scene is deleted on the server
     * together with those rules.
     */
    @Override
    public void showOneKeyList(SceneArrayResponse sceneArrayResponse) {
        List<DeleteOneKeySceneBean> deleteOneKeySceneBeans = sceneArrayResponse.getDeleteOneKeySceneBeans();
        if (deleteOneKeySceneBeans == null) {
            removeSelectedScene();
        } else {
            showProgressDialog(this, MainApplication.sInstance.getString(R.string.this_scene_is_in_other_scenarios_are_you_sure_you_want_to_delete_it)).resultCallback = new ResultCallback() {
                @Override
                public void onResult() {
                    String ruleIds = "";
                    for (DeleteOneKeySceneBean bean : sceneArrayResponse.getDeleteOneKeySceneBeans()) {
                        // A comma is added before every id except the first, so two rules A and B
                        // give "A,B" with no leading or trailing separator.
                        if (!TextUtils.isEmpty(ruleIds)) {
                            ruleIds = ruleIds + ",";
                        }
                        ruleIds = ruleIds + bean.getRuleId();
                    }
                    ScenePresenter presenter = (ScenePresenter) deletePresenter;
                    // sceneId is read when the user confirms, not when the dialog opens.
                    String id = sceneId;
                    // The loading indicator is shown through the presenter's view before the
                    // request starts.
                    presenter.view.showLoading(MainApplication.sInstance.getString(R.string.deleting_scene));
                    new ApiClient("https://gateway.example", true).getService().deleteSceneWithRules(id, ruleIds)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DeleteSceneUseSubscriber(presenter, presenter));
                }
            };
        }
    }

    @Override
    public void showSceneSaved(StateResult stateResult) {
        removeSelectedScene();
    }

    /**
     * Shared final step of both delete paths. It removes the row at selectedPosition if one is
     * set. It always logs the event and shows the success toast, even when no row was pending.
     */
    public final void removeSelectedScene() {
        if (selectedPosition != -1) {
            sceneList.remove(selectedPosition);
            adapter.notifyDataSetChanged();
            // Resetting keeps a later call from removing whatever row has since moved into the
            // same index.
            selectedPosition = -1;
        }
        app.common.log.Logger2.trackEvent(12, "DeleteOneKeySceneSuccess");
        ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.scene_deleted_successfully));
    }

    @Override
    public void handleMessage2(EventMessage2 eventMessage) {
        // A message with code 12 triggers a full reload. The reload is skipped during editing so
        // it does not overwrite a reorder that has not been saved yet.
        if (eventMessage.code == 12) {
            if (!editMode) {
                ((ScenePresenter) sortPresenter).loadScenes(true);
            }
        }
    }

    /**
     * Parses every socket message as BaseMsg and shows a toast only for a sceneTriggerSendResp
     * with code 200. Parse failures, and any other exception, are printed and ignored.
     */
    @Override
    public <T> void handleMessage3(String message, T data) {
        try {
            BaseMsg responseData = JsonUtils2.fromJson(message, BaseMsg.class);
            if (responseData.getAction().equals("sceneTriggerSendResp") && responseData.getCode() == 200) {
                ToastUtils2.show(OneKeySceneActivity.this, MainApplication.sInstance.getString(R.string.the_command_was_sent_successfully));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
