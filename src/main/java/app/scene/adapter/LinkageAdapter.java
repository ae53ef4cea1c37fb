/*
 * Binds each scene linkage rule to a list row: its name, a summary taken from its conditions, an
 * on/off icon from its enabled flag, and a delete area shown only in edit mode. Each bind attaches
 * new click listeners for delete, edit and toggle, each holding the adapter, the rule and its row
 * position.
 */
package app.scene.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kunluiot.app.R;
import com.belvara.iot.bean.ConditionListBean;
import com.belvara.iot.bean.SceneLinkageResponse;

import java.util.List;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;

public class LinkageAdapter extends BaseRecyclerAdapter {

    public LinkageActionListener callback;

    /**
     * Read at every bind, so after changing it the rows must be bound again for the delete areas
     * to show or hide.
     */
    public boolean editMode = false;

    public interface LinkageActionListener {
        void onEdit(SceneLinkageResponse response, int position);

        void onDelete(SceneLinkageResponse response, int position);

        void onToggle(SceneLinkageResponse response, int position);
    }

    public LinkageAdapter(Context context, List dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, Object itemData, int position) {
        // Every item in the list must be a SceneLinkageResponse, or this cast throws.
        SceneLinkageResponse data = (SceneLinkageResponse) itemData;
        FrameLayout fl_delete = (FrameLayout) holder.getView(R.id.item_delete);
        TextView tvName = (TextView) holder.getView(R.id.item_name);
        TextView tvSubName = (TextView) holder.getView(R.id.item_sub_name);
        ImageView ivEdit = (ImageView) holder.getView(R.id.item_edit);
        ImageView ivOnOff = (ImageView) holder.getView(R.id.item_on_off);

        if (editMode) {
            fl_delete.setVisibility(View.VISIBLE);
        } else {
            fl_delete.setVisibility(View.GONE);
        }

        // Each pass of the loop overwrites desc, so the row shows only the last condition's name
        // and description; a rule with no conditions gets an empty summary.
        String desc = "";
        if (data.getTriggerType().equals("SCHEDULER")) {
            for (ConditionListBean bean : data.getConditionList()) {
                desc = bean.getCustomFields().getName() + bean.getConDesc();
            }
        } else {
            for (ConditionListBean bean : data.getConditionList()) {
                desc = bean.getCustomFields().getName() + bean.getConDesc();
            }
        }

        tvName.setText(data.getRuleName());
        tvSubName.setText(desc);
        if (data.isEnabled()) {
            ivOnOff.setImageResource(R.drawable.ic_scene_on);
        } else {
            ivOnOff.setImageResource(R.drawable.ic_scene_off);
        }

        // The listeners are replaced on every bind, so a reused row never acts on the rule it
        // showed before.
        fl_delete.setOnClickListener(new LinkageDeleteClickListener(this, data, position));
        ivEdit.setOnClickListener(new LinkageEditClickListener(this, data, position));
        ivOnOff.setOnClickListener(new LinkageToggleClickListener(this, data, position));
    }
}
