package app.scene.callbacks;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.belvara.iot.presentation.ui.scene.AddOneKeySceneActivity;

/**
 * Vertical (1) and not reversed. b() always returns false.
 */
public class OneKeyLayoutManager extends LinearLayoutManager {
	public OneKeyLayoutManager (final AddOneKeySceneActivity activity, final Context context) {
		super(1, false);
	}

	@Override
	public boolean b () {
		return false;
	}
}
