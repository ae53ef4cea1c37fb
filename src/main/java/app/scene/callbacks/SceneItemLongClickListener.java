/*
 * Records the long-pressed row index on the activity's adapter and consumes the long press.
 * SceneSortTouchCallback reads this selectedIndex to decide whether a drag may start.
 */
package app.scene.callbacks;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvara.iot.presentation.ui.scene.OneKeySceneActivity;

public class SceneItemLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {

    public final OneKeySceneActivity activity;

    public SceneItemLongClickListener(OneKeySceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        activity.adapter.selectedIndex = position;
        // Returning true marks the long press as handled.
        return true;
    }
}
