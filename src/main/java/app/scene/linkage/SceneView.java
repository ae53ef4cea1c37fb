/*
 * Groups single-method callback interfaces for scene screens. Each of the eleven nested interfaces
 * extends BaseCallback and adds one method that receives the result of one operation. The outer
 * SceneView declares nothing itself.
 */
package app.scene.linkage;

import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.DeleteLinkageSceneResponse;
import com.belvara.iot.bean.NewPlayResponse;
import com.belvara.iot.bean.SceneArrayResponse;

import app.common.view.base.BaseCallback;

public interface SceneView {

    /**
     * Nested interfaces are implicitly static and public, so they are used as
     * SceneView.SceneSavedView and so on.
     */
    interface SceneSavedView extends BaseCallback {

        void showSceneSaved(StateResult sceneStateRs);
    }

    interface SceneDeleteView extends BaseCallback {

        void showSceneDeleted(StateResult stateRs);
    }

    /**
     * Takes a SceneArrayResponse, the same wrapper the one-key deleted and one-key list callbacks
     * use.
     */
    interface SceneListView extends BaseCallback {

        void showSceneList(SceneArrayResponse response);
    }

    interface SceneCreatedView extends BaseCallback {
        void showSceneCreated(StateResult sceneStateRs);
    }

    interface SceneStateView extends BaseCallback {

        void showSceneState(StateResult stateRs1);
    }

    interface LinkageStateView extends BaseCallback {

        void showLinkageState(StateResult stateRs1);
    }


    /**
     * The only callback here that takes a DeleteLinkageSceneResponse instead of a StateResult or a
     * list wrapper.
     */
    interface DeleteLinkageView extends BaseCallback {
        void showDeletedLinkage(DeleteLinkageSceneResponse response);
    }

    interface NewPlayView extends BaseCallback {

        void showNewPlay(NewPlayResponse response);
    }

    interface OneKeyStateView extends BaseCallback {

        void showOneKeyState(StateResult stateRs);
    }

    interface OneKeyDeletedView extends BaseCallback {
        void showOneKeyDeleted(SceneArrayResponse response);
    }

    interface OneKeyListView extends BaseCallback {
        void showOneKeyList(SceneArrayResponse response);
    }
}
