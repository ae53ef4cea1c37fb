/*
 * Binds one-touch scene items to tiles with an edit button, an icon and a name, and attaches an
 * edit and a detail click handler to each tile. The item whose name equals the localized "whole"
 * string is special: its edit button is hidden and it has no icon. Icons that contain a base64 PNG
 * data-URI prefix are decoded to a bitmap; other icons, and empty ones, use a default drawable.
 * Both click handlers act only when listener is set.
 */
package app.scene.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gcssloop.encrypt.base.TextUtils;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.SceneOneKeyResponse;

import java.util.List;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;
import d.i.a.a.d.m.q.AppUtils;

public class OneKeyAdapter extends BaseRecyclerAdapter {
    /**
     * Both click handlers cast this to SceneFragmentCallback, so any listener assigned must be of
     * that type; leaving it null turns off both clicks.
     */
    public OneKeyActionListener listener;

    public interface OneKeyActionListener {
    }

    public OneKeyAdapter(Context context, List dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, Object itemData, int position) {
        // Items are cast without a check, so a list element of another type throws
        // ClassCastException.
        SceneOneKeyResponse data = (SceneOneKeyResponse) itemData;
        FrameLayout flEdit = (FrameLayout) holder.getView(R.id.item_edit);
        LinearLayout llRoot = (LinearLayout) holder.getView(R.id.item_root);
        ImageView ivLogo = (ImageView) holder.getView(R.id.item_logo);
        TextView tvName = (TextView) holder.getView(R.id.item_name);

        if (data.getSceneName().equals(MainApplication.sInstance.getString(R.string.whole))) {
            // INVISIBLE hides the edit button but keeps its space in the layout, unlike GONE.
            flEdit.setVisibility(View.INVISIBLE);
        } else {
            flEdit.setVisibility(View.VISIBLE);
        }

        if (!data.getSceneName().equals(MainApplication.sInstance.getString(R.string.whole))) {
            ivLogo.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getIcon())) {
                // 22 is the length of "data:image/png;base64,". An icon without this prefix shows
                // the default image.
                if (data.getIcon().contains("data:image/png;base64,")) {
                    //去掉base64前缀后解码成图片
                    ivLogo.setImageBitmap(AppUtils.base64ToBitmap(data.getIcon().substring(22, data.getIcon().length())));
                } else {
                    ivLogo.setImageResource(R.drawable.ic_scene_11);
                }
            } else {
                ivLogo.setImageResource(R.drawable.ic_scene_11);
            }
        } else {
            // The "whole" tile drops the icon completely, with GONE.
            ivLogo.setVisibility(View.GONE);
        }

        tvName.setText(data.getSceneName());

        // New listeners are made on every bind, so each one captures the item and position
        // currently shown in this holder.
        flEdit.setOnClickListener(new SceneEditClickListener(this, data, position));
        llRoot.setOnClickListener(new SceneDetailClickListener(this, data, position));
    }
}
