/*
 * Lists custom voice scenes in CustomSceneActivity and handles their deletion. Each bound row gets
 * a DeleteClickListener and an ItemClickListener that hold this adapter and the row index. A
 * delete runs from the listener to deleteScene to DeleteObserver, which edits the shared scenes
 * list and notifies the view.
 */
package app.sound.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.AddSceneBean;
import com.belvara.iot.presentation.ui.sound.scene.CustomSceneActivity;

import app.api.ApiClient;
import app.ui.helper.ItemViewHolder;

import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class SceneAdapter extends RecyclerView.Adapter {

	public CustomSceneActivity activity;
	public List<AddSceneBean> scenes; //场景列表

	// Deletes the scene on the server; the list is updated once the server answers.
	public static void deleteScene(final SceneAdapter adapter, int pos) {
        (new ApiClient("https://webapi-openapi.example", true)).getService().deleteSpeechScene((adapter.scenes.get(pos)).getId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DeleteObserver(adapter, pos));
	}

	public SceneAdapter(CustomSceneActivity activity, List<AddSceneBean> scenes) {
		this.activity = activity;
		this.scenes = scenes;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(activity).inflate(R.layout.item_custom_scene, parent, false);
		return new ItemViewHolder(activity, view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
		TextView title = (TextView) itemViewHolder.getView(R.id.tv_title);
		// The title is the first say phrase, so each scene needs a non-empty say list; an empty
		// one throws IndexOutOfBoundsException.
		title.setText(scenes.get(position).getSayList().get(0));

		TextView action = (TextView) itemViewHolder.getView(R.id.tv_action);
        // Only the first linked scene is shown, after the execution_scenario label, and the line
        // is hidden when there is none. The speech line below follows the same rule, without a
        // label.
        if (scenes.get(position).getSceneList().isEmpty()) {
            action.setVisibility(View.GONE);
        } else {
            action.setVisibility(View.VISIBLE);
            action.setText(MainApplication.sInstance.getString(R.string.execution_scenario) + scenes.get(position).getSceneList().get(0).getDesc());
        }

		TextView action2 = (TextView) itemViewHolder.getView(R.id.tv_action2);
        if (scenes.get(position).getSpeechList().isEmpty()) {
            action2.setVisibility(View.GONE);
        } else {
            action2.setVisibility(View.VISIBLE);
            action2.setText(scenes.get(position).getSpeechList().get(0).getDesc());
        }

		RelativeLayout delete = (RelativeLayout) itemViewHolder.getView(R.id.rl_delete);
		// The delete button is shown only in edit mode, but its listener is set on every bind
		// either way.
		delete.setVisibility(CustomSceneActivity.isEditMode ? View.VISIBLE : View.GONE);
		delete.setOnClickListener(new DeleteClickListener(this, position));

		itemViewHolder.itemView.setOnClickListener(new ItemClickListener(this, position));
	}

	@Override
	public int getItemCount() {
		// A null list is treated as empty, giving zero rows.
		return scenes == null ? 0 : scenes.size();
	}
}
