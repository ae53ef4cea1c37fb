/*
 * Binds FamilyResponse rows showing the family name, a device count and a delete frame whose
 * visibility depends on deleteMode and AppHelper.isOwner. Each bind installs a new
 * FamilyDeleteClickListener on that frame. That listener reaches back into this adapter's listener
 * field to open the delete confirmation. Callback3 declares no methods, and
 * FamilyDeleteClickListener casts the listener to FamilyManagementHolder.
 */
package app.family.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.FamilyResponse;

import d.a.b.a.AppHelper;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;

import java.util.List;

public class FamilyListAdapter extends BaseRecyclerAdapter {
    /**
     * Read only inside convert, so toggling it shows or hides delete frames only after the rows
     * are bound again.
     */
    public boolean deleteMode = false;

    public FamilyListAdapter(Context context, List datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * Read when a delete frame is clicked, not at bind time, so setting it after binding still
     * takes effect.
     */
    public Callback3 listener;

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        FamilyResponse family = (FamilyResponse) item;
        FrameLayout fl_family_name_delete = (FrameLayout) holder.getView(R.id.fl_family_name_delete);
        TextView tv_family_name = (TextView) holder.getView(R.id.tv_family_name);
        TextView tv_family_devices_num = (TextView) holder.getView(R.id.tv_family_devices_num);
        holder.getView(R.id.ic_next);

        // Outside delete mode the frame is always hidden. In delete mode it is hidden when AppHelper.isOwner
        // matches the family id, and shown only when AppHelper.isOwner matches the family uid.
        if (deleteMode) {
            // The family-id check runs first, so a match here keeps the frame hidden even when the
            // uid check would also match.
            if (AppHelper.isOwner(MainApplication.sInstance, family.getFamilyId())) {
                fl_family_name_delete.setVisibility(View.GONE);
            } else {
                if (AppHelper.isOwner(MainApplication.sInstance, family.getUid()))
                    fl_family_name_delete.setVisibility(View.VISIBLE);
                else
                    fl_family_name_delete.setVisibility(View.GONE);
            }
        } else {
            fl_family_name_delete.setVisibility(View.GONE);
        }
        tv_family_name.setText(family.getFamilyName());
        tv_family_name.setText(family.getFamilyName());
        // A null device count shows as 0; for example, a null count gives "0 " followed by the
        // devices string.
        tv_family_devices_num.setText((family.getDeviceNum() != null ? family.getDeviceNum() : 0) + " " + MainApplication.sInstance.getString(R.string.devices));
        // Set even while the frame is hidden, and it keeps this bind's position.
        fl_family_name_delete.setOnClickListener(new FamilyDeleteClickListener(this, family, position));
    }

    public interface Callback3 {
    }
}
