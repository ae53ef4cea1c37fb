/*
 * View contract for linkage scenes: status and status updates arrive as StateResult, the scene
 * list as SceneArrayResponse, and deletion results as DeleteLinkageSceneResponse.
 */
package app.scene.listener;

import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.DeleteLinkageSceneResponse;
import com.belvara.iot.bean.SceneArrayResponse;

import app.ui.base.ViewContract;

public interface SceneLinkageListener extends ViewContract {
    void showStatus(StateResult data);

    void showStatusUpdate(StateResult data);

    void showScenes(SceneArrayResponse sceneArrayResponse);

    void showDeleteResult(DeleteLinkageSceneResponse data);
}
