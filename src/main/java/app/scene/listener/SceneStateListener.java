/*
 * View contract with two callbacks, each taking a StateResult: one for current state and one for a
 * state change.
 */
package app.scene.listener;

import com.belvara.iot.api.common.StateResult;

import app.ui.base.ViewContract;

public interface SceneStateListener extends ViewContract {

    void showState(StateResult resultObjectResponse);

    void showStateChange(StateResult stateResult);
}
