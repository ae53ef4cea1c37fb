/*
 * Opens the one-touch scene editor from a tile's edit button, or the login screen when there is no
 * account. A scene with a non-empty id is passed whole as the sceneOneKeyBean extra. Otherwise
 * only its oneKeyType is passed. The tile position is always added as the position extra.
 */
package app.scene.adapter;

import android.content.Intent;
import android.view.View;

import com.gcssloop.encrypt.base.TextUtils;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.SceneOneKeyResponse;
import com.belvara.iot.presentation.ui.login.LoginActivity;
import com.belvara.iot.presentation.ui.scene.AddOneTouchSceneActivity;

import app.scene.callbacks.SceneFragmentCallback;

public class SceneEditClickListener implements View.OnClickListener {

    public final OneKeyAdapter adapter;

    public final SceneOneKeyResponse response;
    public final int position;

    public SceneEditClickListener(OneKeyAdapter adapter, SceneOneKeyResponse response, int position) {
        this.adapter = adapter;
        this.response = response;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // The adapter's listener must be a SceneFragmentCallback; its fragment provides the
            // context and starts the activity.
            SceneFragmentCallback callback = (SceneFragmentCallback) adapter.listener;
            //未登录时跳转登录页
            if (MainApplication.sInstance.getAccountInfo() == null) {
                LoginActivity.start(callback.fragment.mContext);
            } else {
                Intent intent = new Intent(callback.fragment.mContext, AddOneTouchSceneActivity.class);
                intent.putExtra("position", position);
                if (!TextUtils.isEmpty(response.getSceneId())) {
                    response.getTriggerCtrlKey();
                    // Putting the response into the Intent requires SceneOneKeyResponse to be
                    // Serializable or Parcelable.
                    intent.putExtra("sceneOneKeyBean", response);
                } else {
                    intent.putExtra("oneKeyType", response.getOneKeyType());
                }
                callback.fragment.startActivity(intent);
            }
        }
    }
}
