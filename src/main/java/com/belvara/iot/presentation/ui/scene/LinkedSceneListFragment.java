/*
 * Shows the user's linkage scenes in a list that can be swiped and dragged, and sends their edit,
 * enable/disable, reorder and delete requests. initView sets up the presenter, pull-to-refresh and
 * a swipe delete menu. initData builds the adapter over sceneList, starts the first load when a
 * user is logged in, and attaches the child-click and drag handlers. The presenter callbacks
 * showScenes, showStatus, showStatusUpdate and showDeleteResult update sceneList and the adapter,
 * using clickedPosition, deletePosition and selectedRuleId, which are recorded before each
 * request. editMode controls dragging, refresh and navigation, and orderChanged records whether
 * leaving edit mode must send the new order.
 */
package com.belvara.iot.presentation.ui.scene;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.AddLinkageSceneBean;
import com.belvara.iot.bean.DeleteLinkageSceneResponse;
import com.belvara.iot.bean.LinkSortBean;
import com.belvara.iot.bean.SceneArrayResponse;
import com.belvara.iot.bean.SceneLinkageResponse;
import com.belvara.iot.presentation.ui.login.LoginActivity;
import com.belvara.iot.presentation.ui.scene.adapter.LinkSceneCyclerAdapter;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.api.ApiClient;
import app.ui.base.BaseMvpFragment;
import app.scene.linkage.DeleteLinkageSceneObserver;
import app.scene.linkage.EditLinkageSceneObserver;
import app.scene.linkage.LinkageScenePresenter;
import app.scene.linkage.SortScenesObserver;
import app.scene.listener.SceneLinkageListener;
import app.iot.common.event.message.EventMessage2;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.callback2.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class LinkedSceneListFragment extends BaseMvpFragment<LinkageScenePresenter> implements SceneLinkageListener {

    @BindView(R.id.current_mode)
    public TextView mCurrentMode;
    @BindView(R.id.recycler_view)
    public SwipeRecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    public LinkSceneCyclerAdapter linkSceneAdapter;

    /**
     * Copied into the adapter's editMode on every change. While it is true, long-press drag is on,
     * pull-to-refresh is off, and adding or editing a scene is refused with a toast.
     */
    public boolean editMode = false;
    /**
     * Index of the scene waiting for server deletion, where -1 means none. removeDeletedScene
     * removes a row only when this is not -1, and then resets it.
     */
    public int deletePosition = -1;
    /**
     * Set by every drag move and cleared when edit mode ends, so the sort request goes out at most
     * once per editing session, and only if a row moved.
     */
    public boolean orderChanged = false;
    /**
     * Row whose enable switch was tapped last. showStatus reads and toggles this row when the
     * server answers.
     */
    public int clickedPosition = -1;
    /**
     * Backing list given to the adapter. Reloads clear and refill this same instance rather than
     * replacing it.
     */
    public ArrayList<SceneLinkageResponse> sceneList = new ArrayList<>();
    /**
     * Rule id of the scene being deleted. It is kept so that the second, token-confirmed delete in
     * showDeleteResult names the same rule.
     */
    public String selectedRuleId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_linked_scene_list;
    }

    public boolean isTitleEnabled() {
        return false;
    }

    @Override
    public void initView() {
        // initData, the click handlers and the callbacks all call presenter, so it must be
        // assigned here with this fragment as its view before they run.
        presenter = new LinkageScenePresenter();
        presenter.view = this;
        mSwipeRefreshLayout.setOnRefreshListener(this::loadScenes);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // Each row gets a single right-side swipe item with a delete icon and a width of 140.
        mRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                deleteItem.setImage(R.drawable.ic_delete);
                deleteItem.setWidth(140);
                rightMenu.addMenuItem(deleteItem);
            }
        });
        mRecyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // Opening the menu and tapping delete only shows a confirmation dialog.
                // deletePosition, the delete request and selectedRuleId are all handled inside the
                // result callback.
                showLoadingDialog(getActivity(), MainApplication.sInstance.getString(R.string.delete_this_scene)).resultCallback = new ResultCallback() {
                    @Override
                    public void onResult() {
                        deletePosition = position;
                        menuBridge.closeMenu();
                        presenter.deleteLinkageScene(sceneList.get(position).getRuleId());
                        selectedRuleId = sceneList.get(position).getRuleId();
                    }
                };

            }
        });
    }

    @OnClick({R.id.current_mode, R.id.iv_add_anynet})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.current_mode:
                // Edit mode cannot start on an empty list; a toast explains this instead.
                if (sceneList.isEmpty()) {
                    ToastUtils.showLongToast(getActivity(), MainApplication.sInstance.getString(R.string.the_current_list_is_empty));
                    return;
                }
                editMode = !editMode;
                linkSceneAdapter.editMode = editMode;
                linkSceneAdapter.notifyDataSetChanged();
                if (editMode) {
                    mCurrentMode.setText(MainApplication.sInstance.getString(R.string.preservation));
                    mSwipeRefreshLayout.setEnabled(false);
                } else {
                    mCurrentMode.setText(MainApplication.sInstance.getString(R.string.edit));
                    mSwipeRefreshLayout.setEnabled(true);
                    // When edit mode ends and rows were dragged, the whole current order is sent
                    // to the server in a single request.
                    if (orderChanged) {
                        orderChanged = false;
                        ArrayList<LinkSortBean> linkSortList = new ArrayList<>();
                        for (SceneLinkageResponse sceneLinkageResponse : sceneList) {
                            // Sort numbers are 1-based positions in the current list order,
                            // because size() is read before each add. For example, scenes A, B, C
                            // produce sorts 1, 2, 3 in that order.
                            linkSortList.add(new LinkSortBean(sceneLinkageResponse.getRuleId(), linkSortList.size() + 1));
                        }
                        // presenter.view is this fragment, so this shows its own loading
                        // indicator. SortScenesObserver is given the presenter to handle the
                        // reply.
                        presenter.view.showLoading();
                        HashMap<String, Object> requestMap = new HashMap<>();
                        requestMap.put("requestList", linkSortList);
                        String json = JsonUtils2.toJson(requestMap);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                        // The call runs on the IO scheduler, and its result is delivered on the
                        // Android main thread.
                        new ApiClient("https://api.example", true).getService().sortLinkageRules(body)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SortScenesObserver(presenter));
                        mSwipeRefreshLayout.setEnabled(true);
                    }
                }
                break;
            case R.id.iv_add_anynet:
                // Adding a scene needs a logged-in user; otherwise the login screen opens.
                if (MainApplication.sInstance.getLoginInfo() != null) {
                    if (editMode) {
                        ToastUtils2.show(getActivity(), MainApplication.sInstance.getString(R.string.please_finish_editing_first));
                    } else
                        startActivity(new Intent(getActivity(), AddLinkageSceneActivity.class));
                } else {
                    LoginActivity.start(mContext);
                }
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData() {
        linkSceneAdapter = new LinkSceneCyclerAdapter(R.layout.item_intelligent_linkage, sceneList);
        mRecyclerView.setAdapter(linkSceneAdapter);

        // Without login info, no request is made and the list stays empty.
        if (MainApplication.sInstance.getLoginInfo() != null) {
            presenter.loadLinkageScenes(0, 999);
        }

        linkSceneAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every child view in the row acts on the scene at the tapped position.
                SceneLinkageResponse response = sceneList.get(position);
                switch (view.getId()) {
                    case R.id.item_on_off:
                        // Stored so that showStatus can toggle the same row when the server
                        // replies.
                        clickedPosition = position;
                        // The scene's rule definition is copied into an AddLinkageSceneBean so the
                        // full rule goes with the request. enabled is set to the inverse of the
                        // current state.
                        AddLinkageSceneBean linkageSceneBean = new AddLinkageSceneBean();
                        linkageSceneBean.setRuleName(response.getRuleName());
                        linkageSceneBean.setTriggerType(response.getTriggerType());
                        linkageSceneBean.setConditionLogic(response.getConditionLogic());
                        linkageSceneBean.setIftttType(response.getIftttType());
                        linkageSceneBean.setTimeZoneOffset(response.getTimeZoneOffset());
                        linkageSceneBean.setCronExpr(response.getCronExpr());
                        linkageSceneBean.setDesc(response.getDesc());
                        linkageSceneBean.setPushMsg(response.getPushMsg());
                        linkageSceneBean.setConditionList(response.getConditionList());
                        linkageSceneBean.setIftttTasks(response.getIftttTasks());
                        LinkageScenePresenter scenePresenter = presenter;
                        String ruleId = response.getRuleId();
                        boolean enabled = !response.isEnabled();
                        String json = JsonUtils2.toJson(linkageSceneBean);
                        try {
                            JSONObject object = new JSONObject(json);
                            object.toString();
                            // Walks every condition's triggerParams and rewrites each digit-only
                            // right value as a JSON number. For example, "30" becomes 30, while
                            // "-5", "2.5" and "on" stay strings.
                            JSONArray conditionList = object.getJSONArray("conditionList");
                            JSONArray newConditionList = new JSONArray();
                            for (int i = 0; i < conditionList.length(); i++) {
                                JSONObject condition = conditionList.getJSONObject(i);
                                JSONArray triggerParams = condition.getJSONArray("triggerParams");
                                JSONArray newTriggerParams = new JSONArray();
                                for (int j = 0; j < triggerParams.length(); j++) {
                                    JSONObject triggerParam = triggerParams.getJSONObject(j);
                                    String right = triggerParam.getString("right");
                                    // Digit-only values are sent as numbers instead of strings
                                    if (right.matches("^[0-9]+$")) {
                                        // A digit string too large for int makes parseInt throw.
                                        // The catch below then leaves json as the unmodified
                                        // serialization. The same happens when a conditionList or
                                        // triggerParams array is missing.
                                        triggerParam.put("right", Integer.parseInt(right));
                                    }
                                    newTriggerParams.put(triggerParam);
                                }
                                condition.put("triggerParams", newTriggerParams);
                                newConditionList.put(condition);
                            }
                            object.put("conditionList", newConditionList);
                            json = object.toString();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                        // Sends the rule id, the flipped flag and the rule body. The reply reaches
                        // the presenter through EditLinkageSceneObserver.
                        new ApiClient("https://api.example", true).getService().setLinkageRuleEnabled(ruleId, enabled, body)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new EditLinkageSceneObserver(scenePresenter));
                        break;
                    case R.id.item_edit:
                        // Editing is blocked during edit mode. Otherwise the whole response is
                        // passed to the editor as the sceneLinkage extra.
                        if (!editMode) {
                            Intent intent = new Intent(getActivity(), AddLinkageSceneActivity.class);
                            intent.putExtra("sceneLinkage", response);
                            startActivity(intent);
                        } else {
                            ToastUtils2.show(getActivity(), MainApplication.sInstance.getString(R.string.please_finish_editing_first));
                        }
                        break;
                    case R.id.item_delete:
                        // Same confirm-then-delete flow as the swipe menu, but here selectedRuleId
                        // is set before the request. Any exception inside is only printed.
                        showLoadingDialog(getActivity(), MainApplication.sInstance.getString(R.string.delete_this_scene)).resultCallback = new ResultCallback() {
                            @Override
                            public void onResult() {
                                try {
                                    deletePosition = position;
                                    selectedRuleId = sceneList.get(position).getRuleId();
                                    presenter.deleteLinkageScene(selectedRuleId);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                        };
                        break;
                }
            }
        });

        // Drag reordering allows only vertical moves with no swipe directions, and long-press drag
        // is enabled only while editMode is true.
        new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public boolean isLongPressDragEnabled() {
                return editMode;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int dragFlags = ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
                return dragFlags;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

                // The adapter performs the move. Each move marks the order as changed so that
                // leaving edit mode sends it.
                linkSceneAdapter.onItemDragMoving(viewHolder, target);
                orderChanged = true;
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

        }).attachToRecyclerView(mRecyclerView);
    }

    /**
     * Reloads with the same arguments as the first load in initData. It is used by pull-to-refresh
     * and by event messages.
     */
    public final void loadScenes() {
        presenter.loadLinkageScenes(0, 999);
    }

    @Override
    public void showScenes(SceneArrayResponse sceneArrayResponse) {
        // Refills the list in place, notifies the adapter, and then stops the refresh spinner.
        sceneList.clear();
        sceneList.addAll(sceneArrayResponse.getSceneLinkageResponse());
        linkSceneAdapter.notifyDataSetChanged();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showStatusUpdate(StateResult result) {
        // This callback is handled as a successful delete.
        removeDeletedScene();
    }

    @Override
    public void showStatus(StateResult result) {
        // isEnabled is read before the toggle. If the row was on, the request just turned it off,
        // so the closing message is shown, and then toggleEnabled is called for that row.
        if (sceneList.get(clickedPosition).isEnabled()) {
            ToastUtils2.show(getActivity(),MainApplication.sInstance.getString(R.string.close_the_scene));
        } else {
            ToastUtils2.show(getActivity(),MainApplication.sInstance.getString(R.string.open_scene));
        }
        linkSceneAdapter.toggleEnabled(clickedPosition);
    }

    @Override
    public void showDeleteResult(DeleteLinkageSceneResponse response) {
        // A null response counts as a finished delete. A non-null response asks the user again,
        // and on confirmation retries the delete for selectedRuleId with the response's random
        // token.
        if (response == null) {
            removeDeletedScene();
        } else {
            showLoadingDialog(getActivity(),
                    MainApplication.sInstance.getString(R.string.this_scene_is_in_other_scenarios_are_you_sure_you_want_to_delete_it)).resultCallback =
                    new ResultCallback() {
                        @Override
                        public void onResult() {
                            LinkageScenePresenter scenePresenter = presenter;
                            String ruleId = selectedRuleId;
                            String randomToken = response.getRandomToken();
                            new ApiClient("https://api.example", true).getService().deleteLinkageRuleWithToken(ruleId, randomToken)
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new DeleteLinkageSceneObserver(scenePresenter));
                        }
                    };
        }
    }


    /**
     * Removes the pending row if there is one, posts event code 15 and shows the success toast. If
     * the list is now empty, it also ends edit mode and restores the edit label and
     * pull-to-refresh. This is needed because onClick refuses to toggle edit mode on an empty
     * list, so the user could not leave it.
     */
    public final void removeDeletedScene() {
        if (deletePosition != -1) {
            sceneList.remove(deletePosition);
            linkSceneAdapter.notifyDataSetChanged();
            deletePosition = -1;
        }
        d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(15, "DeleteLinkageSceneSuccess"));
        ToastUtils2.show(getActivity(), MainApplication.sInstance.getString(R.string.scene_deleted_successfully));
        if (sceneList.isEmpty()) {
            editMode = false;
            linkSceneAdapter.editMode = false;
            linkSceneAdapter.notifyDataSetChanged();
            mCurrentMode.setText(MainApplication.sInstance.getString(R.string.edit));
            mSwipeRefreshLayout.setEnabled(true);
        }
    }

    @Override
    public void onEventMessage(EventMessage2 message2) {
        JsonUtils2.toJson(message2);
        // Codes 15 and 18 reload only outside edit mode, so rows being dragged are not replaced.
        // Code 56 always reloads, and other codes are ignored.
        switch (message2.code) {
            case 15:
            case 18:
                if (!editMode)
                    loadScenes();
                break;
            case 56:
                loadScenes();
                break;
            default:
        }
    }
}
