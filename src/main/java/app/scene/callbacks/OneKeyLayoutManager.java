/*
 * Lays out a list in AddOneTouchSceneActivity as one vertical column built from the given context.
 * Because canScrollVertically returns false, RecyclerView does not scroll it by itself.
 */
package app.scene.callbacks;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.belvara.iot.presentation.ui.scene.AddOneTouchSceneActivity;

/**
 * Vertical (1) and not reversed. canScrollVertically() always returns false.
 */
public class OneKeyLayoutManager extends LinearLayoutManager {
	public OneKeyLayoutManager (final AddOneTouchSceneActivity activity, final Context context) {
		super(context, 1, false);
	}

	@Override
	public boolean canScrollVertically () {
		return false;
	}
}
