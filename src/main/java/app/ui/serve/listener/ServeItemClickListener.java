/*
 * Dispatches taps on the serve grid to a feature according to where the tapped tile sits in the
 * full serveItems list.
 */
package app.ui.serve.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.serve.ProductDescriptionActivity;
import com.belvara.iot.presentation.ui.serve.ServeChildrenFragment;
import com.belvara.iot.presentation.ui.serve.VirtualExperienceActivity;

import app.common.json.ToastUtils2;

public class ServeItemClickListener implements AdapterView.OnItemClickListener {
    public final ServeChildrenFragment fragment;

    public ServeItemClickListener(ServeChildrenFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Index 0 opens the virtual experience screen. Index 1 opens the product description screen,
     * but only for a logged-in user; otherwise nothing happens. Indexes 2 and 3 show a
     * not-yet-available toast. Any other result, including -1 when indexOf finds no equal item,
     * does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Actions are keyed to the tapped item's place in serveItems, so a filtered grid keeps
        // each tile's own action.
        switch (fragment.serveItems.indexOf(fragment.gridAdapter.getItem(position))) {
            case 0:
                fragment.startActivity(new Intent(fragment.mContext, VirtualExperienceActivity.class));
                break;
            case 1:
                if (MainApplication.sInstance.isLoggedIn()) {
                    fragment.startActivity(new Intent(fragment.mContext, ProductDescriptionActivity.class));
                }
                break;
            case 2:
                ToastUtils2.showToast(fragment.mContext, MainApplication.sInstance.getString(R.string.the_function_is_not_online_please_wait));
                break;
            case 3:
                ToastUtils2.showToast(fragment.mContext, MainApplication.sInstance.getString(R.string.the_function_is_not_online_please_wait));
                break;
        }
    }
}
