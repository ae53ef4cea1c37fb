/*
 * Binds a read-only list of scenes, showing each one's title and action text. Row taps go to
 * NoOpClickListener, which does nothing.
 */
package app.sound.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kunluiot.app.R;
import com.belvara.iot.bean.SceneBean;

import app.ui.helper.ItemViewHolder;

import java.util.List;

public class SceneListAdapter extends RecyclerView.Adapter {

	public Context context;
	public List<SceneBean> scenes;

	public SceneListAdapter(Context context, List<SceneBean> scenes) {
		this.context = context;
		this.scenes = scenes;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_scene, parent, false);
		return new ItemViewHolder(context, view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
		TextView title = (TextView) itemViewHolder.getView(R.id.tv_title);
		title.setText(scenes.get(position).getTitle());

		TextView action = (TextView) itemViewHolder.getView(R.id.tv_action);
		action.setText(scenes.get(position).getAction());

		View topLine = itemViewHolder.getView(R.id.top_line);
		// Only row 0 shows the top divider; every later row hides it, and both cases are set
		// explicitly so a recycled holder never keeps the wrong state.
		topLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // A fresh listener is attached on each bind, but clicks on these rows have no effect.
        itemViewHolder.itemView.setOnClickListener(new NoOpClickListener(this));
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, giving zero rows.
		return scenes == null ? 0 : scenes.size();
	}
}
