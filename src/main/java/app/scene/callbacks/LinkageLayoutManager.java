/*
 * Lays out a list in AddLinkageSceneActivity as one vertical column built from the given context,
 * with vertical scrolling always reported as allowed.
 */
package app.scene.callbacks;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.belvara.iot.presentation.ui.scene.AddLinkageSceneActivity;

/**
 * Vertical (1) and not reversed. canScrollVertically() always returns true.
 */
public class LinkageLayoutManager extends LinearLayoutManager {
	public LinkageLayoutManager (final AddLinkageSceneActivity activity, final Context context) {
		super(context, 1, false);
	}

	@Override
	public boolean canScrollVertically () {
		return true;
	}
}
