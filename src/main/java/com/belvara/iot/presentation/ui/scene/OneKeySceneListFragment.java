/*
 * Shows the user's one-key scenes merged with the server's default scene templates, with drag
 * sorting, swipe deletion and triggering a scene over the web socket. loadScenes clears both lists
 * and requests the templates and the user's scenes. The presenter hands them back through
 * showOneKeyScenes and showSceneArray, and whichever arrives second calls showScene to build the
 * adapter rows. The current_mode button toggles edit mode, and leaving it after a drag posts the
 * new order. A confirmed swipe-delete records the row and scene id; the result returns through
 * showSceneList or showOneKeyState, both of which end in deleteSceneSuccess.
 */
package com.belvara.iot.presentation.ui.scene;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.BaseMsg;
import com.belvara.iot.bean.DeleteOneKeySceneBean;
import com.belvara.iot.bean.OnekeySort;
import com.belvara.iot.bean.SceneArrayResponse;
import com.belvara.iot.bean.SceneOneKeyResponse;
import com.belvara.iot.presentation.ui.login.LoginActivity;
import com.belvara.iot.presentation.ui.scene.adapter.OneKeySceneCyclerAdapter;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import android.support.v7.widget.helper.ItemTouchHelper;

import app.iot.common.event.message.EventMessage2;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.callback2.ResultCallback;
import app.api.ApiClient;
import app.ui.base.BaseMvpFragment;
import app.scene.linkage.DeleteOneKeySceneObserver;
import app.scene.linkage.UpdateOneKeySceneObserver;
import app.scene.linkage.OneKeySceneListObserver;
import app.scene.linkage.OneKeyScenePresenter;
import app.scene.linkage.SortOneKeyScenesObserver;
import app.scene.listener.SceneOneKeyListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as the presenter's view: presenter and observer results land in the show... callbacks,
 * which feed mAdapter.
 */
public class OneKeySceneListFragment extends BaseMvpFragment<OneKeyScenePresenter> implements SceneOneKeyListener {

    @BindView(R.id.recycler_view)
    public SwipeRecyclerView mRecyclerView;
    @BindView(R.id.current_mode)
    public TextView mCurrentMode;
    @BindView(R.id.swipe_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * True while in edit mode. It blocks adding, editing and triggering, skips reloads for event
     * codes 12 and 18, and disables pull-to-refresh.
     */
    public boolean isEdit;
    public OneKeySceneCyclerAdapter mAdapter;

    /**
     * 用户自己的一键场景列表
     */
    public List<SceneOneKeyResponse> sceneOneKeyResponse;

    /**
     * 当前用户默认的一键场景模板数据,服务端返回
     */
    public List<SceneOneKeyResponse> defaultSceneOneKey;

    /**
     * 正在删除的场景id
     */
    public String deleteSceneId;

    /**
     * 删除场景接口,需要刷新页面
     */
    public int mPosition;

    /**
     * Set by onMove only when a row actually moves. It decides whether leaving edit mode sends the
     * order to the server, and is reset before that request is built.
     */
    public boolean isSort = false;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public boolean isWebSocketEnabled() {
        return true;
    }

    @Override
    public boolean shouldCreateDirs() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_onekey_scene_list;
    }

    @Override
    public void onEventMessage(EventMessage2 eventMessage) {
        // Codes 12 and 18 reload only outside edit mode, because a reload replaces the adapter
        // data and would undo an unsaved drag. Code 56 reloads in either mode. deleteSceneSuccess
        // posts code 12 itself, so a deletion made outside edit mode is followed by a full reload.
        switch (eventMessage.code) {
            case 12:
            case 18:
                //非编辑状态下刷新列表
                if (!isEdit) loadScenes(false);
                break;
            case 56:
                loadScenes(false);
                break;

        }
    }

    @OnClick({R.id.iv_add_anynet, R.id.current_mode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_anynet:
                // Without login info, the add button opens login instead of the add screen.
                if (MainApplication.sInstance.getLoginInfo() != null) {
                    if (isEdit) {
                        ToastUtils2.show(getActivity(), MainApplication.sInstance.getString(R.string.please_finish_editing_first));
                    } else {
                        startActivity(new Intent(getActivity(), AddOneTouchSceneActivity.class));
                    }
                } else {
                    LoginActivity.start(mContext);
                }
                break;

            case R.id.current_mode:
                // This checks the user-scene list, which showScene has already stripped of entries
                // merged into templates. It can therefore be empty while the adapter still shows
                // rows.
                if (sceneOneKeyResponse == null || sceneOneKeyResponse.isEmpty()) {
                    ToastUtils.showLongToast(getActivity(), MainApplication.sInstance.getString(R.string.the_current_list_is_empty));
                    break;
                }
                isEdit = !isEdit;
                // The adapter reads editMode when binding rows, so every row is redrawn.
                mAdapter.editMode = isEdit;
                mAdapter.notifyDataSetChanged();
                if (isEdit) {
                    //进入编辑状态,只能拖拽,不允许刷新和下拉
                    mCurrentMode.setText(MainApplication.sInstance.getString(R.string.preservation));
                    mSwipeRefreshLayout.setEnabled(false);
                } else {
                    //退出编辑状态,只能点击和下拉刷新
                    mCurrentMode.setText(MainApplication.sInstance.getString(R.string.edit));
                    // If nothing was dragged, leaving edit mode only re-enables refresh and
                    // returns without sending a request.
                    if (!isSort) {
                        mSwipeRefreshLayout.setEnabled(true);
                        return;
                    }
                    isSort = false;

                    // Every adapter row, templates included, becomes an entry with a 1-based
                    // position, the type "COMMON" and its scene id. For example, three rows give
                    // positions 1, 2 and 3 in display order.
                    List<OnekeySort> sortCommandList = new ArrayList<>();
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        //第n个位置对应的场景id
                        OnekeySort onekeySort = new OnekeySort(i + 1, "COMMON", mAdapter.getData().get(i).getSceneId());
                        String sceneName = mAdapter.getData().get(i).getSceneName();
                        sortCommandList.add(onekeySort);
                    }

                    presenter.view.showLoading(MainApplication.sInstance.getString(R.string.sorting));
                    HashMap<String, Object> sortParams = new HashMap<>();
                    sortParams.put("requestList", sortCommandList);
                    sortParams.put("pid", "YOUR_PRODUCT_ID");
                    String json = JsonUtils2.toJson(sortParams);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                    new ApiClient("https://api.scenes.example", true).getService().sortScenes(body)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SortOneKeyScenesObserver(presenter));
                    // Refresh is re-enabled as soon as the request is subscribed, without waiting
                    // for its response.
                    mSwipeRefreshLayout.setEnabled(true);
                }
                break;
        }
    }

    /**
     * loadScenes only clears these lists and never nulls them. After the first load, each callback
     * therefore merges at once, using whatever the other list holds at that moment.
     */
    @Override
    public void showOneKeyScenes(List<SceneOneKeyResponse> anyNetBeans) {
        //当前用户默认的一键场景模板
        defaultSceneOneKey = anyNetBeans;
        //合并数据
        if (sceneOneKeyResponse != null) showScene();
    }

    /**
     * 当前用户已有的一键场景列表
     */
    @Override
    public void showSceneArray(SceneArrayResponse sceneArrayResponse) {
        sceneOneKeyResponse = sceneArrayResponse.getSceneOneKeyResponse();
        if (defaultSceneOneKey != null) showScene();
    }

    @Override
    public void showSceneList(SceneArrayResponse sceneArrayResponse) {
        // A null bound-rule list means no linkage rule uses the scene, so the earlier delete call
        // has finished the job. Otherwise the user confirms, and the rules are deleted together
        // with the scene.
        if (sceneArrayResponse.getDeleteOneKeySceneBeans() == null) {
            //当前场景没有被任何联动规则绑定,可以直接删除
            deleteSceneSuccess();
        } else {
            //提示是否删除,如果删除要先删除联动规则
            showLoadingDialog(getActivity(), MainApplication.sInstance.getString(R.string.this_scene_is_in_other_scenarios_are_you_sure_you_want_to_delete_it)).resultCallback = new ResultCallback() {
                @Override
                public void onResult() {
                    //先删除联动规则
                    String ruleIds = "";
                    // Joins the rule ids with commas; for example, rules r1 and r2 give "r1,r2".
                    for (DeleteOneKeySceneBean deleteOneKeySceneBean : sceneArrayResponse.getDeleteOneKeySceneBeans()) {
                        if (!TextUtils.isEmpty(ruleIds)) {
                            ruleIds += ",";
                        }
                        ruleIds += deleteOneKeySceneBean.getRuleId();
                    }
                    presenter.view.showLoading(MainApplication.sInstance.getString(R.string.deleting));
                    // deleteSceneId was stored when the swipe-delete was confirmed, and it is the
                    // scene sent here.
                    new ApiClient("https://api.scenes.example", true).getService().deleteSceneWithRules(deleteSceneId, ruleIds)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new UpdateOneKeySceneObserver(presenter));
                }
            };
        }
    }

    @Override
    public void showOneKeyState(StateResult stateResult) {
        //删除联动规则成功
        deleteSceneSuccess();
    }

    public final void deleteSceneSuccess() {
        //删除一键场景接口成功,提示成功刷新数据
        String successText = MainApplication.sInstance.getString(R.string.scene_deleted_successfully);
        // -1 means no row is waiting to be removed. Only that local row is dropped instead of
        // reloading, and resetting to -1 stops a repeat call from removing another row.
        if (mPosition != -1) {
            //刷新接口,删除不同于修改那样需要传所有参数,删除本地对应数据即可
            mAdapter.getData().remove(mPosition);
            mAdapter.notifyDataSetChanged();
            //刷新完成置为-1
            mPosition = -1;
        }
        //通知一键场景删除成功
        d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(12, "DeleteOneKeySceneSuccess"));
        ToastUtils2.show(getActivity(), successText);
    }

    /**
     * Merges the two lists. Each template gets its name copied into sceneName and OneKeyType 0,
     * then is replaced by the user scene with the same templateId, which is removed from the user
     * list. For example, templates A and B with user scenes for B and X give the rows [template A,
     * user B, user X]. Each template's templateId must be non-null.
     */
    public final void showScene() {
        List<SceneOneKeyResponse> newSensUbOneKeys = new ArrayList<>();
        for (int i = 0; i < defaultSceneOneKey.size(); i++) {
            SceneOneKeyResponse sceneOneKeyBean = defaultSceneOneKey.get(i);
            defaultSceneOneKey.get(i).setSceneName(sceneOneKeyBean.getName());
            //这是后台默认的一键场景,设置 OneKeyType=0,删除和编辑是不一样的。
            defaultSceneOneKey.get(i).setOneKeyType(0);
            for (SceneOneKeyResponse sceneArrayBean : sceneOneKeyResponse) {
                if (sceneOneKeyBean.getTemplateId().equals(sceneArrayBean.getTemplateId())) {
                    defaultSceneOneKey.set(i, sceneArrayBean);
                    // The removal is followed at once by break, so the for-each iterator is never
                    // advanced after the list changes.
                    sceneOneKeyResponse.remove(sceneArrayBean);
                    break;
                }
            }
        }
        // Templates come first. From here on, defaultSceneOneKey.size() is the boundary that the
        // swipe menu and drag rules use.
        newSensUbOneKeys.addAll(defaultSceneOneKey);
        newSensUbOneKeys.addAll(sceneOneKeyResponse);
        mAdapter.setNewData(newSensUbOneKeys);
        // Stops the pull-to-refresh spinner once the merged rows are shown.
        mSwipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // loadScenes calls the presenter, so it must be created here before initData runs.
        presenter = new OneKeyScenePresenter();
        presenter.view = this;

        //下拉刷新,重新加载数据
        mSwipeRefreshLayout.setOnRefreshListener(() -> loadScenes(false));
        //侧滑删除item,默认模板不可删除
        mRecyclerView.setSwipeMenuCreator((leftMenu, rightMenu, position) -> {
            // Rows below the template count get no delete item. This relies on showScene placing
            // templates first, and defaultSceneOneKey must be non-null when menus are built.
            if (position < defaultSceneOneKey.size()) return;
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setImage(R.drawable.ic_delete)
                    .setWidth(140);
            rightMenu.addMenuItem(deleteItem);
        });
        mRecyclerView.setOnItemMenuClickListener((menuBridge, adapterPosition) ->
                showLoadingDialog(getActivity(), MainApplication.sInstance.getString(R.string.delete_this_scene)).resultCallback = new ResultCallback() {
            @Override
            public void onResult() {
                //删除一键场景
                mPosition = adapterPosition;
                menuBridge.closeMenu();
                String sceneId = mAdapter.getData().get(adapterPosition).getSceneId();
                presenter.view.showLoading(MainApplication.sInstance.getString(R.string.deleting));
                new ApiClient("https://api.scenes.example", true).getService().deleteOneKeyScene(sceneId)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DeleteOneKeySceneObserver(presenter, 204));
                // Results are delivered on the main thread after this handler returns, so
                // showSceneList sees this id.
                deleteSceneId = mAdapter.getData().get(adapterPosition).getSceneId();
            }
        });
        // sceneOneKeyResponse is still null here. The rows are later supplied by setNewData in
        // showScene.
        mAdapter = new OneKeySceneCyclerAdapter(R.layout.item_one_key_scene, sceneOneKeyResponse);
        mRecyclerView.setAdapter(mAdapter);
        //item点击事件,编辑和发送
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SceneOneKeyResponse oneKeyBean = (SceneOneKeyResponse) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.item_edit:
                        //编辑
                        if (isEdit) {
                            ToastUtils2.show(getActivity(),
                                    MainApplication.sInstance.getString(R.string.please_finish_editing_first));
                        } else {
                            Intent intent = new Intent(getActivity(), AddOneTouchSceneActivity.class);
                            intent.putExtra("sceneOneKeyBean", oneKeyBean);
                            startActivity(intent);
                        }
                        break;
                    case R.id.iv_anynet_switch_on:
                        if (isEdit) {
                            ToastUtils2.show(getActivity(),
                                    MainApplication.sInstance.getString(R.string.please_finish_editing_first));
                        } else {
                            String sceneId = mAdapter.getData().get(position).getSceneId();
                            // A row without a scene id cannot be triggered, so the user is told
                            // instead.
                            if (com.gcssloop.encrypt.base.TextUtils.isEmpty(sceneId)) {
                                ToastUtils2.show(getActivity(), MainApplication.sInstance.getString(R.string.you_have_not_created_the_scene));
                            } else {
                                sendSceneOneKey(oneKeyBean.getSceneId(), oneKeyBean.getUid());
                            }
                        }
                        break;
                }
            }
        });

        //拖拽位置
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                //可拖拽的方向: 上下
                int dragFlags = 3;
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                //可以拖拽的条件
                if (!isEdit) return false;
                // Long-press drag starts only in edit mode, and only when the row recorded by the
                // long-click listener below is past the templates.
                return mAdapter.selectedIndex >= defaultSceneOneKey.size();
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {}

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
                                  RecyclerView.ViewHolder target) {
                //默认模板的位置不支持拖拽换位置
                if (target.getAdapterPosition() < defaultSceneOneKey.size()) {
                    return false;
                }
                mAdapter.onItemDragMoving(source, target);
                isSort = true;
                return true;
            }
        });
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        //长按获取item坐标
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Records the pressed row for isLongPressDragEnabled. Returning true consumes the
                // long click.
                mAdapter.selectedIndex = position;
                return true;
            }
        });
    }

    @Override
    public void initData() {
        // The first load passes true for pullToRefresh.
        loadScenes(true);
    }

    /**
     * Clears both lists and starts both requests. Templates return through
     * OneKeySceneListObserver, and the user's scenes return through the presenter. The
     * login-guarded call loads the user's scenes only when login info exists.
     */
    public final void loadScenes(boolean pullToRefresh) {
        if (sceneOneKeyResponse != null) {
            sceneOneKeyResponse.clear();
        }
        if (defaultSceneOneKey != null) {
            defaultSceneOneKey.clear();
        }
        presenter.loadOneKeyScenes(pullToRefresh);

        new ApiClient("https://api.scenes.example", true).getService().getSceneTemplates()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OneKeySceneListObserver(presenter));
        if (MainApplication.sInstance.getLoginInfo() != null) {
            presenter.loadOneKeyScenes(pullToRefresh);
        }
    }

    /**
     * Builds {msgId, action "sceneTriggerSend", params {uid, sceneId}} and sends it over the
     * socket. The reply is handled in onSocketMessage.
     */
    private void sendSceneOneKey(String sceneId, String uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("sceneId", sceneId);
        Map<String, Object> sceneCommand = new HashMap<>();
        sceneCommand.put("msgId", MainApplication.sMsgId);
        sceneCommand.put("action", "sceneTriggerSend");
        sceneCommand.put("params", params);

        sendCommand(JsonUtils2.toJson(sceneCommand));
    }

    @Override
    public <T> void onSocketMessage(String path, T message) {
        try {
            BaseMsg baseMsg = JsonUtils2.fromJson(path, BaseMsg.class);
            if (baseMsg.getAction().equals("sceneTriggerSendResp")) {
                if (baseMsg.getCode() == 200) {
                    ToastUtils2.show(getActivity(), MainApplication.sInstance.getString(R.string.the_command_was_sent_successfully));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
