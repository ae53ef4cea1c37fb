/*
 * A click listener for the subscription list that does nothing. The constructor ignores the
 * activity passed in, and taps have no effect.
 */
package app.ui.serve.listener;

import android.view.View;
import android.widget.AdapterView;

import com.belvara.iot.presentation.ui.serve.SubscribeActivity;

public class SubscribeItemClickListener implements AdapterView.OnItemClickListener {
     public  SubscribeItemClickListener(SubscribeActivity activity) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
