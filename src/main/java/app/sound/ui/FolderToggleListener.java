/*
 * Expands or collapses one folder's device grid when its title is tapped. The state lives in the
 * folder bean's canClose flag, so a rebind in SoundFolderAdapter shows the same state.
 */
package app.sound.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

public class FolderToggleListener implements View.OnClickListener {

    public final SoundFolderAdapter adapter;
	public final RecyclerView list;
	public final int position;
	public final ImageView closeIcon;
	public final ImageView openIcon;

	public FolderToggleListener(SoundFolderAdapter adapter, RecyclerView list, int position, ImageView closeIcon, ImageView openIcon) {
		this.adapter = adapter;
		this.list = list;
		this.position = position;
		this.closeIcon = closeIcon;
		this.openIcon = openIcon;
	}

	@Override
	public void onClick(View v) {
        // The grid's visibility is chosen before the flag is flipped, and canClose true means
        // expanded. So the tap hides the grid, sets the flag to false, hides closeIcon and shows
        // openIcon.
        list.setVisibility(adapter.folders.get(position).isCanClose() ? View.GONE : View.VISIBLE);
        adapter.folders.get(position).setCanClose(!adapter.folders.get(position).isCanClose());
		this.closeIcon.setVisibility(this.adapter.folders.get(position).isCanClose() ? View.VISIBLE : View.GONE);
		this.openIcon.setVisibility(this.adapter.folders.get(position).isCanClose() ? View.GONE : View.VISIBLE);
	}
}
