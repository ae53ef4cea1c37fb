/*
 * A row click listener that ignores both its adapter argument and every click.
 */
package app.sound.ui;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {

	public NoOpClickListener(SceneListAdapter adapter) {
	}

	@Override
	public void onClick(View view) {
	}
}
