/*
 * Two callbacks, both taking a StateResult: one for scene state and one for scene change.
 */
package app.scene.listener;

import com.belvara.iot.api.common.StateResult;

import app.ui.base.ViewContract;

public interface SceneChangeListener extends ViewContract {
    void showSceneState(StateResult data);

    void showSceneChange(StateResult data);
}
