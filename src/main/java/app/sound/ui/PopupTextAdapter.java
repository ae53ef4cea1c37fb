/*
 * Shows each string of a list as the text of one popup row, using the layout id given to the
 * constructor.
 */
package app.sound.ui;

import android.content.Context;
import android.widget.TextView;

import com.kunluiot.app.R;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;

import java.util.List;

public class PopupTextAdapter extends BaseRecyclerAdapter<String> {

	public PopupTextAdapter(Context context, List<String> datas, int ly) {
		super(context, datas, ly);
	}

	@Override
	public void convert(ViewHolder holder, String item, int position) {
		TextView content = (TextView) holder.getView(R.id.pop_item_tv);
		// The text is read from the base class's data list at the bound position, not from the
		// item argument.
		content.setText(data.get(position));
	}
}
