/*
 * A tap on a row of the bound platform list opens OtherPlatformBindActivity for that platform,
 * passing its pid as the "pid" extra.
 */
package app.ui.handler;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvara.iot.presentation.ui.common.OtherPlatformActivity;
import com.belvara.iot.presentation.ui.common.OtherPlatformBindActivity;

/**
 * A tap on a bound platform opens that platform's bindings.
 */
public class OtherPlatformClickListener implements AdapterView.OnItemClickListener {
    public final OtherPlatformActivity activity;

    public OtherPlatformClickListener(OtherPlatformActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as an index into activity.platforms, so that list must
        // match the order of the rows.
        activity.startActivity(new Intent(activity, OtherPlatformBindActivity.class)
                .putExtra("pid", activity.platforms.get(position).getPid()));
    }
}
