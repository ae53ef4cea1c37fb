/*
 * Shows one page of a camera list in a grid: page and pageSize pick a window of the shared list,
 * and getItem, getItemId and getView all map a grid position to the list index page * pageSize +
 * position. getView inflates a row once, keeps its child views in a CameraViewHolder stored as the
 * view's tag, and rebinds them on each reuse. An entry with a non-empty add type is drawn as an
 * add-device tile instead of a camera card.
 */
package app.home.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gcssloop.encrypt.base.TextUtils;
import com.kunluiot.app.R;
import com.belvara.iot.bean.camera.BindedCamera;

import com.bumptech.glide.Glide;

import java.util.List;

public class CameraGridAdapter extends BaseAdapter {

    public Context context;
    public List<BindedCamera> cameras;
    public int page;
    public int pageSize;

    public CameraGridAdapter(Context context, List<BindedCamera> cameras, int page, int pageSize) {
        this.context = context;
        this.cameras = cameras;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        // A full page unless this is the last one, whose count is whatever remains. With pageSize
        // 8 and 13 cameras, page 0 gives 8 because 13 > 8, and page 1 gives 13 - 8 = 5 because 13
        // is not above 16. Assumes page * pageSize does not pass the list size.
        return cameras.size() > (page + 1) * pageSize ? pageSize : (cameras.size() - page * pageSize);
    }

    @Override
    public Object getItem(int position) {
        return cameras.get(page * pageSize + position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the absolute list index rather than the grid position, so two pages over one
        // list give different ids.
        return page * pageSize + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CameraViewHolder holder;
        View view;
        // Inflated rows keep their holder in the view tag and recycled rows reuse it, so each bind
        // below must set every visibility and image it relies on.
        if (convertView == null) {
            holder = new CameraViewHolder();
            view = View.inflate(context, R.layout.item_fragment_device2, null);
            holder.deviceLayout = (ConstraintLayout) view.findViewById(R.id.ll_device);
            holder.logo = (ImageView) view.findViewById(R.id.iv_device_logo);
            ImageView deviceSwitch = (ImageView) view.findViewById(R.id.iv_device_switch);
            holder.name = (TextView) view.findViewById(R.id.tv_device_name);
            holder.onlineIcon = (ImageView) view.findViewById(R.id.iv_device_online);
            holder.addDeviceLayout = (LinearLayout) view.findViewById(R.id.ll_add_device);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (CameraViewHolder) view.getTag();
        }
        BindedCamera cameraItem = cameras.get(page * pageSize + position);
        if (TextUtils.isEmpty(cameraItem.getAddType())) {
            holder.addDeviceLayout.setVisibility(View.GONE);
            holder.deviceLayout.setVisibility(View.VISIBLE);
            Glide.with(context).load(cameraItem.getLogo()).into(holder.logo);

            holder.name.setText(!android.text.TextUtils.isEmpty(cameraItem.getDeviceName()) ? cameraItem.getDeviceName() :cameraItem.getDeviceName());

            // A device status of exactly 1 counts as online; any other value picks the offline
            // icon and the offline background.
            holder.onlineIcon.setImageResource(cameraItem.getDeviceStatus() == 1 ? R.drawable.ic_fragment_device_online : R.drawable.ic_fragment_device_un_online);
            holder.deviceLayout.setBackgroundResource(cameraItem.getDeviceStatus() == 1 ? R.drawable.shape_device_bg : R.drawable.shape_device_bg_offline);
        } else {
            holder.deviceLayout.setVisibility(View.GONE);
            holder.addDeviceLayout.setVisibility(View.VISIBLE);
        }

        return view;
    }

    public static class CameraViewHolder {
        public ConstraintLayout deviceLayout;
        public ImageView logo;
        public TextView name;
        public ImageView onlineIcon;
        public LinearLayout addDeviceLayout;
    }

}
