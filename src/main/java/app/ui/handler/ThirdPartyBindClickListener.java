/*
 * A tap on a platform that can be added opens OtherPlatformBindActivity with the same "pid" extra
 * that the bound platform list uses.
 */
package app.ui.handler;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvara.iot.presentation.ui.common.BindOtherPlatformActivity;
import com.belvara.iot.presentation.ui.common.OtherPlatformBindActivity;

/**
 * A tap on one of the platforms that can be added opens that platform's bindings.
 */
public class ThirdPartyBindClickListener implements AdapterView.OnItemClickListener {
    public final BindOtherPlatformActivity activity;

    public ThirdPartyBindClickListener(BindOtherPlatformActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as an index into activity.platforms, which must list the
        // platforms in the order the rows show them.
        activity.startActivity(new Intent(activity, OtherPlatformBindActivity.class)
                .putExtra("pid", activity.platforms.get(position).getPid()));
    }
}
