/*
 * Shows linkage rules in a vertical RecyclerView with drag reordering, plus an edit mode for
 * sorting and deleting rules. initData creates four ScenePresenter instances, each tied to a
 * different view interface that this activity implements, and asks one of them for the rules. The
 * results arrive in showSceneList, which refills the shared scenes list that the adapter displays.
 * The delete and toggle callbacks read deletePosition, togglePosition and sceneId, so those must
 * be set before the requests that trigger them. Leaving edit mode after a reorder sends the new
 * order to the server.
 */
package com.belvara.iot.presentation.ui.scene;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.DeleteLinkageSceneResponse;
import com.belvara.iot.bean.LinkSortBean;
import com.belvara.iot.bean.SceneArrayResponse;
import com.belvara.iot.bean.SceneLinkageResponse;
import com.belvara.iot.presentation.ui.scene.adapter.LinkSceneCyclerAdapter;
import com.belvara.iot.view.component.TitleView;

import app.api.ApiClient;
import app.scene.linkage.RuleUseSubscriber;
import app.scene.linkage.ScenePresenter;
import app.scene.linkage.SceneView;
import app.scene.linkage.MapIgnoreSubscriber;
import app.scene.callbacks.LinkageDragCallback;
import app.scene.callbacks.LinkageItemChildClickListener;
import app.scene.adapter.LinkageAdapter;
import app.iot.common.event.message.EventMessage2;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.callback2.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class IntelligentLinkageActivity extends AppBaseActivity implements TitleView.OnTitleClickListener,
        SceneView.SceneListView, SceneView.LinkageStateView, SceneView.DeleteLinkageView, SceneView.SceneStateView {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.lv_intelligent_linkage)
    public RecyclerView mListView;

    public LinkSceneCyclerAdapter sceneAdapter;
    /**
     * Changed only in place with clear, addAll and remove, never replaced. Each change is followed
     * by notifyDataSetChanged on sceneAdapter.
     */
    public ArrayList<SceneLinkageResponse> scenes;

    /**
     * Each presenter reports to a different callback of this activity, chosen by the interface it
     * was constructed with.
     */
    public SceneView listPresenter;
    public SceneView statusPresenter;
    public SceneView detailPresenter;
    public SceneView deletePresenter;
    public boolean isEditing;//判断是否在编辑
    /**
     * -1 means no row is marked. deleteSelectedScene removes the row at this index and then resets
     * the value to -1.
     */
    public int deletePosition = -1;//删除位置
    /**
     * If this is true when edit mode is left, onRightClick sends the current order and then clears
     * the flag.
     */
    public boolean sortPending;//要发送网络请求
    /**
     * showLinkageState reads the row at this index, so the index must point at the toggled row
     * when that callback arrives.
     */
    public int togglePosition = -1;
    /**
     * The rule id used by the confirmed delete request in showDeletedLinkage.
     */
    public String sceneId;

    public IntelligentLinkageActivity() {
        this.isEditing = false;
        this.sortPending = false;
        this.scenes = new ArrayList<>();
    }

    @Override
    public void initData() {
        // Each cast selects which SceneView interface a presenter talks to. The list presenter's
        // rules come back through showSceneList.
        listPresenter = new ScenePresenter(this, (SceneView.SceneListView) this);
        statusPresenter = new ScenePresenter(this, (SceneView.LinkageStateView) this);
        detailPresenter = new ScenePresenter(this, (SceneView.DeleteLinkageView) this);
        deletePresenter = new ScenePresenter(this, (SceneView.SceneStateView) this);
        ((ScenePresenter) listPresenter).loadLinkageRules(true, 0, 999);
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.all_linkage_scenarios), true, true);
        mViewTitle.setOnTitleClick(this);
        mViewTitle.setTitleRightContent(MainApplication.sInstance.getString(R.string.edit));

        new LinkageAdapter(this, scenes, R.layout.item_intelligent_linkage);

        mListView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mListView.setLayoutManager(linearLayoutManager);

        // The adapter is given the same scenes list that showSceneList and deleteSelectedScene
        // edit.
        sceneAdapter = new LinkSceneCyclerAdapter(R.layout.item_intelligent_linkage, scenes);
        mListView.setAdapter(sceneAdapter);

        // item子控件的逻辑
        sceneAdapter.setOnItemChildClickListener(new LinkageItemChildClickListener(this));

        // 拖动排序
        ItemTouchHelper dragItemHelper = new ItemTouchHelper(new LinkageDragCallback(this));
        // Attaching the helper enables drag reordering of rows, with the rules set by
        // LinkageDragCallback.
        dragItemHelper.attachToRecyclerView(mListView);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    /**
     * Switches between edit and done. When leaving edit mode with a pending reorder, it first
     * posts each rule's id with its current index. For example, three rows get sort values 0, 1
     * and 2 in display order, wrapped in a JSON object under requestList. The request runs on an
     * IO thread and reports back on the main thread.
     */
    @Override
    public void onRightClick() {
        //编辑和完成切换不变，另要显示删除的Item和移动的Item
        if (isEditing && sortPending) {
            // 调接口
            ArrayList<LinkSortBean> linkSortBeans = new ArrayList<>();
            for (int i = 0; i < scenes.size(); i++) {
                SceneLinkageResponse sceneLinkageResponse = scenes.get(i);
                linkSortBeans.add(new LinkSortBean(sceneLinkageResponse.getRuleId(), i));
            }
            ScenePresenter presenter = (ScenePresenter) listPresenter;
            HashMap<String, Object> map = new HashMap<>();
            map.put("requestList", linkSortBeans);
            String json = JsonUtils2.toJson(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            new ApiClient("https://service.example", true).getService().sortLinkageRules(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MapIgnoreSubscriber(presenter, presenter));
            // The flag is cleared right after subscribing, before any response arrives. The same
            // order is therefore not sent again on the next toggle, even if this request fails.
            sortPending = false;
        }

        isEditing = !isEditing;

        mViewTitle.setTitleRightContent(isEditing ? MainApplication.sInstance.getString(R.string.complete) : getString(R.string.edit));
        // With no rows, the adapter is not told about the mode change.
        if (scenes.size() > 0) {
            //编辑和完成切换不变，另要显示删除的Item和移动的Item
            sceneAdapter.editMode = isEditing;
            sceneAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called after a delete succeeds. It removes the row at deletePosition if one is marked, logs
     * the event and shows a toast. If the list is now empty, it leaves edit mode and hides the
     * title's right button, so edit mode cannot be entered on an empty list.
     */
    public final void deleteSelectedScene() {
        if (deletePosition != -1) {
            //知道当前位置就能删除模块，更新适配器
            scenes.remove(deletePosition);
            sceneAdapter.notifyDataSetChanged();
            //删除之后充值位置标识符为-1（防止下一次的删除错误）
            deletePosition = -1;
        }

        //发送场景删除成功通知
        app.common.log.Logger2.trackEvent(15, "DeleteLinkageSceneSuccess");

        ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.scene_deleted_successfully));
        // The empty case resets both isEditing and the adapter's editMode, so the activity and the
        // adapter stay in step.
        if (scenes.isEmpty()) {
            mViewTitle.hideRight();
            isEditing = false;
            sceneAdapter.editMode = false;
            sceneAdapter.notifyDataSetChanged();
            mViewTitle.setTitleRightContent(MainApplication.sInstance.getString(R.string.edit));
        } else {
            mViewTitle.showRight();
        }
    }

    @Override
    public void handleMessage2(EventMessage2 eventMessage2) {
        int code = eventMessage2.code;
        // Code 15 reloads all rules. The reload is skipped while editing, so a refresh does not
        // overwrite a reorder that has not been sent yet.
        switch (code) {
            case 15:
                if (!isEditing) {
                    ((ScenePresenter) listPresenter).loadLinkageRules(true, 0, 999);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void showSceneList(SceneArrayResponse response) {
        // The list is replaced rather than appended to, so repeated loads do not duplicate rows.
        // The edit button appears only when there are rows to edit.
        scenes.clear();
        scenes.addAll(response.getSceneLinkageResponse());
        sceneAdapter.notifyDataSetChanged();
        if (scenes.isEmpty()) {
            mViewTitle.hideRight();
        } else {
            mViewTitle.showRight();
        }
    }

    @Override
    public void showSceneState(StateResult stateResult) {
        // Reported by deletePresenter, the presenter built with SceneStateView. Both this path and
        // the direct path in showDeletedLinkage end in deleteSelectedScene.
        deleteSelectedScene();
    }

    @Override
    public void showLinkageState(StateResult stateResult) {
        // The toast is chosen from the state before the toggle. An enabled rule is being closed
        // and a disabled one opened; the adapter flips the flag afterwards.
        boolean enabled = scenes.get(togglePosition).isEnabled();
        if (enabled) {
            ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.close_the_scene));
        } else {
            ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.open_scene));
        }
        sceneAdapter.toggleEnabled(togglePosition);
    }

    @Override
    public void showDeletedLinkage(final DeleteLinkageSceneResponse deleteLinkageSceneResponse) {
        // A null response means the rule can be deleted directly. Otherwise the rule is in use
        // elsewhere and the user must confirm; the delete is then re-sent for sceneId with the
        // response's random token.
        if (deleteLinkageSceneResponse == null) {
            // Do the delete
            deleteSelectedScene();
        } else {
            // Warn them they're already used
            showProgressDialog(this,
                    MainApplication.sInstance.getString(R.string.this_scene_is_in_other_scenarios_are_you_sure_you_want_to_delete_it))
                    .resultCallback = new ResultCallback() {
                @Override
                public void onResult() {
                    ScenePresenter presenter = (ScenePresenter) deletePresenter;
                    // The loading indicator is shown through the presenter's view before the
                    // request starts.
                    presenter.view.showLoading(MainApplication.sInstance.getString(R.string.deleting_scene));
                    new ApiClient("https://service.example", true).getService()
                            .deleteLinkageRuleWithToken(sceneId, deleteLinkageSceneResponse.getRandomToken())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new RuleUseSubscriber(presenter, presenter));
                }
            };
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_intelligent_linkage;
    }

    @OnClick({R.id.iv_add_intelligent_linkage})
    public void onViewClicked(View view) {
        // The id check limits this handler to the add button, the only id listed in @OnClick.
        if (view.getId() == R.id.iv_add_intelligent_linkage) {
            Intent intent = new Intent(this, AddLinkageSceneActivity.class);
            startActivity(intent);
        }
    }
}
