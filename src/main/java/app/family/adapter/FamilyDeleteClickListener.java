/*
 * Handles a tap on a family row's delete frame. FamilyListAdapter builds one per bind with that
 * row's family and position. On click it reads the adapter's listener, treats it as a
 * FamilyManagementHolder and opens the holder's activity dialog for deleting this family.
 */
package app.family.adapter;

import android.view.View;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.FamilyResponse;

import family.ui.callback.FamilyDeleteConfirmListener;
import family.ui.callback.FamilyManagementHolder;

public class FamilyDeleteClickListener implements View.OnClickListener {
    public final FamilyListAdapter adapter;
    public final FamilyResponse family;
    /**
     * Captured at bind time and not looked up again when the click arrives.
     */
    public final int position;

    public FamilyDeleteClickListener(FamilyListAdapter adapter, FamilyResponse family, int position) {
        this.adapter = adapter;
        this.family = family;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        FamilyListAdapter.Callback3 listener = adapter.listener;
        // With no listener set on the adapter, the tap does nothing.
        if (listener != null) {
            // Any other Callback3 implementation makes this cast throw ClassCastException.
            FamilyManagementHolder holder = (FamilyManagementHolder) listener;
            AppBaseActivity activity = holder.activity;
            // 弹出删除家庭的确认对话框，确认后交给 FamilyDeleteConfirmListener 处理
            activity
                    .showProgressDialog(activity
                            , MainApplication.sInstance.getString(R.string.delete_this_family))
                    .resultCallback = new FamilyDeleteConfirmListener(holder, position, family);
        }
    }
}
