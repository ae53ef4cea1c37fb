/*
 * Opens the scene editor for a tapped scene row, and does nothing while CustomSceneActivity is in
 * edit mode.
 */
package app.sound.ui;

import android.view.View;

import com.belvara.iot.presentation.ui.sound.scene.CreateSceneActivity;
import com.belvara.iot.presentation.ui.sound.scene.CustomSceneActivity;

import java.util.ArrayList;

public class ItemClickListener implements View.OnClickListener {

    public final SceneAdapter adapter;
	public final int position;

	public ItemClickListener(SceneAdapter adapter, int pos) {
		this.adapter = adapter;
		this.position = pos;
	}

	@Override
	public void onClick(View view) {
		if (!CustomSceneActivity.isEditMode) {
			// Gathers the say phrases of every scene, the tapped one included, and skips null or
			// empty lists. For example, scenes with [a,b], null and [c] give [a,b,c], which goes
			// to startEdit together with the scene.
			ArrayList<String> nameList = new ArrayList<>();
			for (int i = 0; i < this.adapter.scenes.size(); i++) {
				if (this.adapter.scenes.get(i).getSayList() != null && !this.adapter.scenes.get(i).getSayList().isEmpty()) {
					nameList.addAll(this.adapter.scenes.get(i).getSayList());
				}
			}
			CreateSceneActivity.startEdit(this.adapter.activity, this.adapter.scenes.get(this.position), nameList);
		}
	}
}
