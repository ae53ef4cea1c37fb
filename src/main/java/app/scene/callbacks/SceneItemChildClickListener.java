/*
 * Handles taps on child views in the rows of the one-key scene screen, branching on the view id.
 * The delete control asks for confirmation first, then calls the delete API; the work runs on an
 * io thread and the result is delivered on the main thread to DeleteOneKeySubscriber. The edit
 * control opens the editor with either the full scene or only its type. The switch control sends a
 * scene-trigger message over the activity's socket. Edit and switch are refused with a toast while
 * the activity is in edit mode; delete has no such check.
 */
package app.scene.callbacks;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gcssloop.encrypt.base.TextUtils;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.presentation.ui.scene.AddOneTouchSceneActivity;
import com.belvara.iot.presentation.ui.scene.OneKeySceneActivity;

import app.api.ApiClient;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.callback2.ResultCallback;
import app.scene.linkage.DeleteOneKeySubscriber;
import app.scene.linkage.ScenePresenter;

import java.util.HashMap;
import java.util.Map;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class SceneItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final OneKeySceneActivity activity;

    public SceneItemChildClickListener(OneKeySceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            case R.id.fl_anynet_delete:
                AppBaseActivity baseActivity = activity;
                // showProgressDialog returns a dialog whose resultCallback runs when the user
                // confirms, so nothing is deleted until confirmation.
                baseActivity.showProgressDialog(baseActivity, MainApplication.sInstance.getString(R.string.delete_this_scene)).resultCallback = new ResultCallback() {
                    @Override
                    public void onResult() {
                        // The position and scene id are stored on the activity before the request
                        // starts, so they name the scene being deleted while the call is in
                        // flight.
                        activity.selectedPosition = position;
                        activity.sceneId = activity.sceneList.get(activity.selectedPosition).getSceneId();
                        //确认后请求接口删除该场景
                        ScenePresenter presenter = (ScenePresenter) activity.triggerPresenter;
                        presenter.view.showLoading(MainApplication.sInstance.getString(R.string.deleting_scene));
                        // subscribeOn(io) runs the network call off the main thread, and
                        // observeOn(mainThread) lets the subscriber update the UI.
                        new ApiClient("https://api.vendor.example", true).getService().deleteOneKeyScene(activity.sceneId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DeleteOneKeySubscriber(presenter, presenter));
                    }
                };
                break;
            case R.id.item_edit:
                // Returning early also skips the break; the toast tells the user to finish editing
                // first.
                if (activity.editMode) {
                    ToastUtils2.show(activity, MainApplication.sInstance.getString(R.string.please_finish_editing_first));
                    return;
                }

                Intent todoIntent = new Intent(activity, AddOneTouchSceneActivity.class);
                // A scene with an id is passed whole, so the editor opens it for changes;
                // otherwise only oneKeyType is sent. Unlike the other checks in this class, this
                // one uses android.text.TextUtils.
                if (!android.text.TextUtils.isEmpty(activity.sceneList.get(position).getSceneId())) {
                    todoIntent.putExtra("sceneOneKeyBean", activity.sceneList.get(position));
                } else {
                    todoIntent.putExtra("oneKeyType", activity.sceneList.get(position).getOneKeyType());
                }
                activity.startActivity(todoIntent);
                break;
            case R.id.iv_anynet_switch_on:
                if (activity.editMode) {
                    ToastUtils2.show(activity, MainApplication.sInstance.getString(R.string.please_finish_editing_first));
                    return;
                }

                // A scene without an id has not been created yet, so there is nothing to trigger
                // and only a toast is shown.
                if (TextUtils.isEmpty(activity.sceneList.get(position).getSceneId())) {
                    ToastUtils2.show(activity, MainApplication.sInstance.getString(R.string.you_have_not_created_the_scene));
                    return;
                }

                final String sceneId = activity.sceneList.get(position).getSceneId();
                final String uid = activity.sceneList.get(position).getUid();
                triggerScene(sceneId, uid);
                break;
        }
    }

    /**
     * 触发场景action
     */
    private void triggerScene(String sceneId, String uid) {
        // Builds {"msgId": sMsgId, "action": "sceneTriggerSend", "params": {"uid": uid, "sceneId":
        // sceneId}}, serializes it to JSON and sends it through activity.sendMessage.
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("sceneId", sceneId);
        Map<String, Object> socketMap = new HashMap<>();
        // sMsgId is read as it is; nothing here increments it, so consecutive triggers carry the
        // same msgId unless other code changes it.
        socketMap.put("msgId", MainApplication.sMsgId);
        socketMap.put("action", "sceneTriggerSend");
        socketMap.put("params", params);
        activity.sendMessage(JsonUtils2.toJson(socketMap));
    }
}
