/*
 * Opens SkillDecActivity for the tapped device in a folder's device grid, using the child
 * adapter's mContext read at click time.
 */
package app.sound.ui;

import android.view.View;

import com.belvara.iot.bean.sound.SoundListBean;
import com.belvara.iot.presentation.ui.sound.SkillDecActivity;

public class SkillClickListener implements View.OnClickListener {

	public final SoundFolderAdapter.DeviceChildAdapter adapter;
	public final SoundListBean.DataBean.DeviceListBean device;

	public SkillClickListener(SoundFolderAdapter.DeviceChildAdapter adapter, SoundListBean.DataBean.DeviceListBean device) {
		this.adapter = adapter;
		this.device = device;
	}

	@Override
	public void onClick(View v) {
		SkillDecActivity.start(this.adapter.mContext, this.device);
	}
}
