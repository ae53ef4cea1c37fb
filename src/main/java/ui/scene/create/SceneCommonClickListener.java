/*
 * Receives a SceneCommonFragment but keeps no reference to it, and its onClick performs no action.
 */
package ui.scene.create;

import android.view.View;

import com.belvara.iot.presentation.ui.sound.scene.SceneCommonFragment;

public class SceneCommonClickListener implements View.OnClickListener {

    public SceneCommonClickListener(final SceneCommonFragment fragment) {
    }

    @Override public void onClick(View v) {
    }
}
