package app.ui.handler;

import android.view.View;
import android.widget.AdapterView;

import com.belvara.iot.presentation.ui.common.OtherPlatformBindActivity;

/**
 * Taps on a platform's bindings: a binding row has no further screen, so a tap does nothing.
 */
public class OtherPlatformBindClickListener implements AdapterView.OnItemClickListener {
    public final OtherPlatformBindActivity activity;

    public OtherPlatformBindClickListener(OtherPlatformBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
