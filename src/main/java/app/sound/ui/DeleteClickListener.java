/*
 * Handles a tap on a scene row's delete button. It shows the loading indicator and asks DcaUtils
 * to remove the scene's quick command. Both callbacks then pass the adapter and row index to
 * SceneAdapter.deleteScene, whose DeleteObserver later hides loading and removes the row.
 */
package app.sound.ui;

import android.view.View;

import com.belvara.iot.presentation.ui.sound.SoundActivity;

import app.callback.ResultCallback;
import app.ui.helper.DcaUtils;

public class DeleteClickListener implements View.OnClickListener {

    public final SceneAdapter adapter;
	public final int position;

	public DeleteClickListener(SceneAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
        // Loading stays visible until DeleteObserver answers, except on the fail path, which hides
        // it before the server delete even starts.
        this.adapter.activity.showLoading();
        // The scene is deleted on the server whether or not the quick command could be removed.
        DcaUtils.deleteQuickCommand(SoundActivity.speechProductId, this.adapter.scenes.get(this.position).getOther(), new ResultCallback() {
            @Override
            public void deliver(Object result) {
                SceneAdapter.deleteScene(DeleteClickListener.this.adapter, DeleteClickListener.this.position);
            }

            @Override
            public void fail(String code, String message) {
                DeleteClickListener.this.adapter.activity.dismissLoading();
                SceneAdapter.deleteScene(DeleteClickListener.this.adapter, DeleteClickListener.this.position);
            }
        });
	}
}
