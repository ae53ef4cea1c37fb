/*
 * Binds each DevicesResponse row of a device picker: a logo loaded with Glide, a display name, and
 * a checkbox image that follows the item's select flag. convert reads only the bound item, so a
 * changed select flag shows only after that row is bound again.
 */
package app.family.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.kunluiot.app.R;
import com.belvara.iot.bean.DevicesResponse;

import com.bumptech.glide.Glide;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;

import java.util.List;

public class DevicesAdapter extends BaseRecyclerAdapter {
    /** The shown devices: the same list the adapter was built on. */
    public List<DevicesResponse> items;

    public DevicesAdapter(Context context, List datas, int layoutId) {
        super(context, datas, layoutId);
        // The raw list is taken as DevicesResponse without a check, so every element must be one
        // or the cast in convert fails.
        items = datas;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        DevicesResponse bean = (DevicesResponse) item;
        ImageView iv_devices_logo = (ImageView) holder.getView(R.id.iv_devices_logo);
        TextView tv_devices_name = (TextView) holder.getView(R.id.tv_devices_name);
        ImageView iv_devices_check_box = (ImageView) holder.getView(R.id.iv_devices_check_box);
        Glide.with(context).load(bean.getLogo()).into(iv_devices_logo);
        // A null or empty deviceName falls back to name; for example, deviceName "" and name
        // "Lamp" shows "Lamp".
        tv_devices_name.setText(TextUtils.isEmpty(bean.getDeviceName()) ? bean.getName() : bean.getDeviceName());


        // Both branches set an image, so a recycled row never keeps the previous item's check
        // state.
        if (bean.isSelect()) {
            iv_devices_check_box.setImageResource(R.drawable.ic_devices_box_checked);
        } else {
            iv_devices_check_box.setImageResource(R.drawable.ic_devices_box_unchecked);
        }
    }
}
