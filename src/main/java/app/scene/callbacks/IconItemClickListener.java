/*
 * Makes the icon list on SelectIconActivity single-select. A click clears the flag on every item
 * in the adapter's data, sets it on the clicked item, then redraws once.
 */
package app.scene.callbacks;

import android.view.View;
import android.widget.AdapterView;

import app.scene.adapter.SelectIconAdapter;
import com.belvara.iot.presentation.ui.scene.SelectIconActivity;

public class IconItemClickListener implements AdapterView.OnItemClickListener {
	private final SelectIconActivity activity;

	public IconItemClickListener (final SelectIconActivity activity) {this.activity = activity;}

	@Override
	public void onItemClick (final AdapterView<?> parent, final View view, final int position, final long id) {
		final SelectIconAdapter adapter = activity.iconAdapter;
		// Clearing every item first leaves at most one item selected, whatever was chosen before.
		for (int i = 0; i < adapter.data.size(); i++) {
			adapter.data.get(i)
					  .setSelect(false);
		}
		adapter.data.get(position)
				  .setSelect(true);
		adapter.notifyDataSetChanged();
	}
}
