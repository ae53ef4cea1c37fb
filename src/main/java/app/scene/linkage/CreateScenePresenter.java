/*
 * Adds nothing to ViewRef. CreateSceneObserver and EditSceneObserver reach the screen through its
 * view field.
 */
package app.scene.linkage;

import app.scene.listener.SceneStateListener;
import app.ui.base.ViewRef;

public class CreateScenePresenter extends ViewRef<SceneStateListener> {



}
