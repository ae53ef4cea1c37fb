/*
 * Handles a tap on a one-touch scene tile. When the adapter has a listener, the checks run in
 * order. With no account, the login screen opens. The "whole" tile opens OneKeySceneActivity. A
 * scene with an id and at least one task is triggered through SceneFragment. Any other tile shows
 * a toast saying the scene has not been created.
 */
package app.scene.adapter;

import android.content.Intent;
import android.view.View;

import com.gcssloop.encrypt.base.TextUtils;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.SceneOneKeyResponse;
import com.belvara.iot.presentation.ui.login.LoginActivity;
import com.belvara.iot.presentation.ui.scene.OneKeySceneActivity;
import com.belvara.iot.presentation.ui.scene.SceneFragment;

import app.common.json.ToastUtils2;
import app.scene.callbacks.SceneFragmentCallback;

public class SceneDetailClickListener implements View.OnClickListener {

    public final OneKeyAdapter adapter;

    public final SceneOneKeyResponse response;
    public final int position;

    public SceneDetailClickListener(OneKeyAdapter adapter, SceneOneKeyResponse response, int position) {
        this.adapter = adapter;
        this.response = response;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // The listener must be a SceneFragmentCallback; its fragment supplies the context used
            // for navigation and the toast.
            SceneFragmentCallback callback = (SceneFragmentCallback) adapter.listener;
            // The login check comes first, so a user with no account is sent to login before any
            // scene can be opened or triggered.
            if (MainApplication.sInstance.getAccountInfo() == null) {
                LoginActivity.start(callback.fragment.mContext);
            } else if (response.getSceneName().equals(MainApplication.sInstance.getString(R.string.whole))) {
                Intent intent = new Intent(callback.fragment.mContext, OneKeySceneActivity.class);
                callback.fragment.mContext.startActivity(intent);
            } else if (!TextUtils.isEmpty(response.getSceneId()) && response.getSceneTaskList() != null
                    && !response.getSceneTaskList().isEmpty()) {
                SceneFragment.triggerScene(callback.fragment, response.getSceneId(), response.getUid());
            } else {
                ToastUtils2.show(callback.fragment.mContext, MainApplication.sInstance.getString(R.string.you_have_not_created_the_scene));
            }
        }
    }
}
