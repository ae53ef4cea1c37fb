/*
 * View contract for one-key scenes that receives scene arrays, a StateResult and a list of
 * SceneOneKeyResponse.
 */
package app.scene.listener;

import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.SceneArrayResponse;
import com.belvara.iot.bean.SceneOneKeyResponse;

import app.ui.base.ViewContract;

import java.util.List;

public interface SceneOneKeyListener extends ViewContract {
    void showSceneArray(SceneArrayResponse sceneArrayResponse);

    /**
     * Takes the same payload type as showSceneArray, so the callback invoked, not the type, tells
     * the two apart.
     */
    void showSceneList(SceneArrayResponse sceneArrayResponse);

    void showOneKeyState(StateResult stateResult);

    void showOneKeyScenes(List<SceneOneKeyResponse> sceneOneKeyResponse);
}
