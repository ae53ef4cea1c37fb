/*
 * Receives, on the main thread, the result of the server scene delete started by
 * SceneAdapter.deleteScene. On error it only hides loading and logs; on success it hides loading
 * and removes the row at the stored index from the adapter's list and the view.
 */
package app.sound.ui;

import android.util.Log;

import com.google.gson.Gson;
import com.belvara.iot.api.common.StateResult;

import app.api.callback.HttpErrorSubscriber;

public class DeleteObserver extends HttpErrorSubscriber {

	public final SceneAdapter adapter;
	public final int position;

	public DeleteObserver(SceneAdapter adapter, int pos) {
		this.adapter = adapter;
		this.position = pos;
	}

	@Override
	public void onError(Throwable e) {
        this.adapter.activity.dismissLoading();
		Log.e("DeleteObserver", "Scene delete failed", e);
		new Gson().toJson(e);
	}

	@Override
    public void onNext(final Object json) {
		StateResult deleteSceneBean = (StateResult) json;
        this.adapter.activity.dismissLoading();
		this.adapter.scenes.remove(this.position);
		this.adapter.notifyItemRemoved(this.position);
		// notifyDataSetChanged rebinds every row, so rows after the removed one get new listeners
		// that hold their shifted indices.
		this.adapter.notifyDataSetChanged();
		new Gson().toJson(deleteSceneBean);
	}
}
