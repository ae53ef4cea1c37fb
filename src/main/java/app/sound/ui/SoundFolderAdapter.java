/*
 * Shows sound device folders as collapsible sections, each holding a nested four-column grid fed
 * by DeviceChildAdapter. Tapping a title runs FolderToggleListener, which flips the folder bean's
 * canClose flag. Binding reads the same flag, so a recycled row shows the state last chosen.
 * Tapping a device in the grid opens its skill page through SkillClickListener.
 */
package app.sound.ui;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kunluiot.app.R;
import com.belvara.iot.bean.sound.SoundListBean;
import com.bumptech.glide.Glide;

import app.ui.helper.ItemViewHolder;

import java.util.List;

public class SoundFolderAdapter extends RecyclerView.Adapter {

	public Context context;
	public List<SoundListBean.DataBean> folders;

	public SoundFolderAdapter(Context context, List<SoundListBean.DataBean> folders) {
		this.context = context;
		this.folders = folders;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_soundlist_parent, parent, false);
		return new ItemViewHolder(context, view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
		// The folder index is taken from the holder's adapter position, and the toggle listener
		// keeps that same index.
		final int finalPosition = itemViewHolder.getAdapterPosition();

		TextView title = (TextView) itemViewHolder.getView(R.id.tv_title);
		title.setText(folders.get(finalPosition).getFolderName());

		final ConstraintLayout titleLayout = (ConstraintLayout) itemViewHolder.getView(R.id.ll_title);
		final ImageView closeIcon = (ImageView) itemViewHolder.getView(R.id.iv_down);
		final ImageView openIcon = (ImageView) itemViewHolder.getView(R.id.iv_up);
		final RecyclerView contentRv = (RecyclerView) itemViewHolder.getView(R.id.content_rv);
		// The inner grid does not scroll on its own, which leaves scrolling to the outer list.
		contentRv.setNestedScrollingEnabled(false);
		contentRv.setLayoutManager(new GridLayoutManager(context, 4));
		// A new child adapter is set on every bind, so a recycled row always shows the current
		// folder's devices.
		contentRv.setAdapter(new DeviceChildAdapter(R.layout.item_soundlist_child, folders.get(finalPosition).getDeviceList()));
		titleLayout.setOnClickListener(new FolderToggleListener(this, contentRv, finalPosition, closeIcon, openIcon));
		// canClose true means expanded: the grid and closeIcon are visible and openIcon is hidden,
		// matching what FolderToggleListener sets after a tap.
		contentRv.setVisibility(folders.get(finalPosition).isCanClose() ? View.VISIBLE : View.GONE);
		closeIcon.setVisibility(folders.get(finalPosition).isCanClose() ? View.VISIBLE : View.GONE);
		openIcon.setVisibility(folders.get(finalPosition).isCanClose() ? View.GONE : View.VISIBLE);
	}

	@Override
	public int getItemCount() {
		return folders == null ? 0 : folders.size();
	}

	public static class DeviceChildAdapter extends BaseQuickAdapter<SoundListBean.DataBean.DeviceListBean, BaseViewHolder> {

		public DeviceChildAdapter(int layoutResId, List<SoundListBean.DataBean.DeviceListBean> data) {
			super(layoutResId, data);
		}

		@Override
		public void convert(BaseViewHolder helper, SoundListBean.DataBean.DeviceListBean item) {
			helper.setText(R.id.tv_device, item.getDeviceName());
			ImageView icon = helper.getView(R.id.iv_device_logo);
			Glide.with(this.mContext).load(item.getLogo()).into(icon);
			helper.itemView.setOnClickListener(new SkillClickListener(this, item));
		}
	}
}
