/*
 * Shows the conversation log, one row per entry, with the user's input text and the reply text
 * taken from the entry's dm output. Each part is hidden when its text is blank, so a row can show
 * one part, both or neither.
 */
package app.sound.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kunluiot.app.R;
import com.belvara.iot.bean.SessionLogBean;

import app.ui.helper.ItemViewHolder;
import app.ui.helper.StringValidator;

import java.util.List;

public class SessionLogAdapter extends RecyclerView.Adapter {

	public Context context;
	public List<SessionLogBean.ResultBean> sessionLogs;

	public SessionLogAdapter(Context context, List<SessionLogBean.ResultBean> sessionLogs) {
		this.context = context;
		this.sessionLogs = sessionLogs;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_sessionlog_left_xiaojin, parent, false);
		return new ItemViewHolder(context, view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
		TextView content = (TextView) itemViewHolder.getView(R.id.tv_content);
		TextView xiaojin = (TextView) itemViewHolder.getView(R.id.tv_xiaojin);
		LinearLayout left = (LinearLayout) itemViewHolder.getView(R.id.ll_left);
		// Both branches set visibility explicitly because a recycled holder may still carry the
		// state of an earlier row.
		if (StringValidator.isBlank(sessionLogs.get(position).getInputText())) {
			content.setVisibility(View.GONE);
		} else {
			content.setVisibility(View.VISIBLE);
			content.setText(sessionLogs.get(position).getInputText());
		}

		// The reply is read through getDmOutput().getDm().getNlg(), so every entry needs a
		// non-null dm output and dm. When the reply is blank, the whole left layout is hidden, not
		// only its text.
		if (StringValidator.isBlank(sessionLogs.get(position).getDmOutput().getDm().getNlg())) {
			left.setVisibility(View.GONE);
		} else {
			left.setVisibility(View.VISIBLE);
			xiaojin.setText(sessionLogs.get(position).getDmOutput().getDm().getNlg());
		}
	}

	@Override
	public int getItemCount() {
		return sessionLogs == null ? 0 : sessionLogs.size();
	}
}
