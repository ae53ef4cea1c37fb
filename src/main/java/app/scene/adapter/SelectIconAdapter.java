/*
 * Binds a grid of selectable scene icons. For each row the frame background shows whether the bean
 * is selected, and the bean's id is turned into an icon drawable by getIconResource. Changing a
 * bean's select flag only shows on screen once the adapter rebinds that row.
 */
package app.scene.adapter;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.kunluiot.app.R;
import com.belvara.iot.bean.SelectIconBean;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择图标页面适配器
 */
public class SelectIconAdapter extends BaseRecyclerAdapter<SelectIconBean> {

    public SelectIconAdapter(Context context, List data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, SelectIconBean data, int size) {
        final SelectIconBean bean = data;

        final FrameLayout fl = (FrameLayout) holder.getView(R.id.fl_icon);
        final ImageView iconImage = (ImageView) holder.getView(R.id.iv_icon);

        // The selected and unselected backgrounds are set on every bind, so a recycled view never
        // keeps the previous row's state.
        if (bean.isSelect()) {
            fl.setBackgroundResource(R.drawable.bg_select_icon);
        } else {
            fl.setBackgroundResource(R.drawable.bg_un_select_icon);
        }

        int iconResource = getIconResource(bean.getId());
        iconImage.setImageResource(iconResource);
    }

    /**
     * Maps an icon id to its drawable through a table rebuilt on each call. It has 25 entries,
     * with ids 0 to 24 mapped to ic_scene_1 to ic_scene_25, so id 0 gives ic_scene_1 and id 24
     * gives ic_scene_25.
     */
    public int getIconResource(int id) {
        Map<Integer, Integer> map = new HashMap<>();
        map.put(0, R.drawable.ic_scene_1);
        map.put(1, R.drawable.ic_scene_2);
        map.put(2, R.drawable.ic_scene_3);
        map.put(3, R.drawable.ic_scene_4);
        map.put(4, R.drawable.ic_scene_5);
        map.put(5, R.drawable.ic_scene_6);
        map.put(6, R.drawable.ic_scene_7);
        map.put(7, R.drawable.ic_scene_8);
        map.put(8, R.drawable.ic_scene_9);
        map.put(9, R.drawable.ic_scene_10);
        map.put(10, R.drawable.ic_scene_11);
        map.put(11, R.drawable.ic_scene_12);
        map.put(12, R.drawable.ic_scene_13);
        map.put(13, R.drawable.ic_scene_14);
        map.put(14, R.drawable.ic_scene_15);
        map.put(15, R.drawable.ic_scene_16);
        map.put(16, R.drawable.ic_scene_17);
        map.put(17, R.drawable.ic_scene_18);
        map.put(18, R.drawable.ic_scene_19);
        map.put(19, R.drawable.ic_scene_20);
        map.put(20, R.drawable.ic_scene_21);
        map.put(21, R.drawable.ic_scene_22);
        map.put(22, R.drawable.ic_scene_23);
        map.put(23, R.drawable.ic_scene_24);

        map.put(24, R.drawable.ic_scene_25);

        // For an id outside 0 to 24, map.get returns null, and unboxing it to int throws
        // NullPointerException.
        return map.get(id);
    }
}
