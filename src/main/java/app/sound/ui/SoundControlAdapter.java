/*
 * Builds the speaker control screen. Row 0 is a header with the speaker's name, sync time, online
 * state and a scan button. Each later row is a menu entry built from the titles, descriptions and
 * icons arrays. The header reads its values from the activity of the SoundPickerDialog subclass,
 * so the adapter can bind only as that subclass. Tapping a menu row fires an ActionClickListener
 * keyed by the row's title, which opens the matching screen or shows a toast.
 */
package app.sound.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.camera.album.utils.ToastUtil;
import com.belvara.iot.presentation.ui.customanswer.CustomAnswerActivity;
import com.belvara.iot.presentation.ui.sessionlog.SessionLogActivity;
import com.belvara.iot.presentation.ui.sound.AlbumMainActivity;
import com.belvara.iot.presentation.ui.sound.CollectionActivity;
import com.belvara.iot.presentation.ui.sound.SoundListActivity;
import com.belvara.iot.presentation.ui.sound.scene.CustomSceneActivity;

import app.ui.helper.ItemViewHolder;
import app.ui.helper.StringValidator;
import app.ui.namerule.SoundPickerDialog;
import app.common.json.DeviceUtils;

public abstract class SoundControlAdapter extends RecyclerView.Adapter {

	public Context context;
	public String[] titles;
	public String[] descriptions;
	/**
	 * titles sets the row count, and descriptions and icons are read with the same index, so each
	 * must be at least as long as titles.
	 */
	public int[] icons;

	private static final int TYPE_HEAD = 0;
	private static final int TYPE_MIDDLE = 1;

	public SoundControlAdapter(Context context, String[] titles, String[] descriptions, int[] icons) {
		this.context = context;
		this.titles = titles;
		this.descriptions = descriptions;
		this.icons = icons;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		int layoutRes = 0;
		// viewType is passed through getItemViewType, which maps 0 to TYPE_HEAD and 1 to
		// TYPE_MIDDLE, so the switch sees the same type it was given.
		switch (getItemViewType(viewType)) {
			case TYPE_HEAD:
				layoutRes = R.layout.item_soundcontrol_head;
				break;
			case TYPE_MIDDLE:
				layoutRes = R.layout.item_soundcontrol;
				break;
		}
		View view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
		return new ItemViewHolder(context, view);
	}

    /**
     * Dispatches a menu tap on the exact title text, so a title must equal one of these labels for
     * its row to act; any other title does nothing. Video call and contacts only show the
     * not-yet-developed toast.
     */
    public class ActionClickListener implements View.OnClickListener {

        public String action;

        public ActionClickListener(String action) {
            this.action = action;
        }

        @Override
        public void onClick(View v) {
            switch (action) {
                case "音箱设备列表":
                    SoundListActivity.start(SoundControlAdapter.this.context);
                    break;
                case "自定义回答":
                    CustomAnswerActivity.start(SoundControlAdapter.this.context);
                    break;
                case "场景":
                    CustomSceneActivity.start(SoundControlAdapter.this.context);
                    break;
                case "对话记录":
                    SessionLogActivity.start(SoundControlAdapter.this.context);
                    break;
                case "我的收藏":
                    CollectionActivity.start(SoundControlAdapter.this.context);
                    break;
                case "视频通话":
                    ToastUtil.showToast(SoundControlAdapter.this.context, MainApplication.sInstance.getString(R.string.the_function_has_not_been_developed_yet));
                    break;
                case "通讯录":
                    ToastUtil.showToast(SoundControlAdapter.this.context, MainApplication.sInstance.getString(R.string.the_function_has_not_been_developed_yet));
                    break;
                case "主页":
                    SoundControlAdapter.this.context.startActivity(new Intent(SoundControlAdapter.this.context, AlbumMainActivity.class));
                    break;
            }
        }
    }

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
		switch (getItemViewType(position)) {
			case TYPE_HEAD:
				// The header shows the state held by the SoundPickerDialog subclass.
				TextView soundName = (TextView) itemViewHolder.getView(R.id.tv_soundName);
				// A blank device name falls back to the smart_speaker string.
				soundName.setText(StringValidator.isBlank(((SoundPickerDialog) this).activity.deviceName) ?
					MainApplication.sInstance.getString(R.string.smart_speaker) : ((SoundPickerDialog) this).activity.deviceName);

				TextView syncTime = (TextView) itemViewHolder.getView(R.id.tv_sync);
				// A blank sync time falls back to the value saved under the soundsynctime
				// preference, or to an empty string if none was saved.
				syncTime.setText(StringValidator.isBlank(((SoundPickerDialog) this).activity.syncTime) ?
					(String) DeviceUtils.getPreference(((SoundPickerDialog) this).activity, "soundsynctime", "") : ((SoundPickerDialog) this).activity.syncTime);

				View scanCode = itemViewHolder.getView(R.id.iv_scan);
				// The activity itself handles clicks on the scan button.
				scanCode.setOnClickListener(((SoundPickerDialog) this).activity);

				TextView status = (TextView) itemViewHolder.getView(R.id.tv_staus);
				// wifiConnected picks the online string or the literal offline label. It also
				// picks the wifi icon tint: tran when connected, black99 otherwise.
				status.setText(((SoundPickerDialog) this).activity.wifiConnected ? MainApplication.sInstance.getString(R.string.on_line) : "离线");

				ImageView wifi = (ImageView) itemViewHolder.getView(R.id.iv_wifi);
				wifi.setColorFilter(d.i.a.a.d.m.q.AppUtils.getColor(((SoundPickerDialog) this).activity.wifiConnected ? R.color.tran : R.color.black99));
				break;
			case TYPE_MIDDLE:
				// Menu rows are offset by the header, so position p uses array index p - 1; for
				// example, position 1 shows titles[0].
				int sign = position - 1;
				TextView title = (TextView) itemViewHolder.getView(R.id.tv_title);
				title.setText(titles[sign]);

				TextView des = (TextView) itemViewHolder.getView(R.id.tv_des);
				des.setText(descriptions[sign]);

				ImageView icon = (ImageView) itemViewHolder.getView(R.id.iv_icon);
				icon.setImageResource(icons[sign]);

				itemViewHolder.itemView.setOnClickListener(new ActionClickListener(titles[sign]));
				View line = itemViewHolder.getView(R.id.line);
				// The divider is hidden only under the last menu row; with 8 titles, position 8
				// gives sign 7, which equals length - 1.
				line.setVisibility(sign == titles.length - 1 ? View.GONE : View.VISIBLE);
				break;
		}
	}

	@Override
	public int getItemCount() {
		// One extra row for the header.
		return titles.length + 1;
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? TYPE_HEAD : TYPE_MIDDLE;
	}
}
