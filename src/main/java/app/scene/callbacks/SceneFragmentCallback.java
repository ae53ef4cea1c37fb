/*
 * Wraps the scene fragment as a OneKeyActionListener, holding it in a public final field set once
 * by the constructor.
 */
package app.scene.callbacks;

import com.belvara.iot.presentation.ui.scene.SceneFragment;

import app.scene.adapter.OneKeyAdapter;

public class SceneFragmentCallback implements OneKeyAdapter.OneKeyActionListener {

    public final SceneFragment fragment;

    public SceneFragmentCallback(SceneFragment fragment) {
        this.fragment = fragment;
    }

}
