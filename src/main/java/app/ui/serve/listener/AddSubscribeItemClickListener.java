/*
 * Passes a tapped list position straight to the toggleSelect method of the add-subscribe
 * activity's adapter. The list view's positions must therefore line up with that adapter's own
 * indexes.
 */
package app.ui.serve.listener;

import android.view.View;
import android.widget.AdapterView;

import com.belvara.iot.presentation.ui.serve.AddSubscribeActivity;

public class AddSubscribeItemClickListener  implements AdapterView.OnItemClickListener {
    public final AddSubscribeActivity activity;

    public AddSubscribeItemClickListener(AddSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity. adapter.toggleSelect(position);
    }

}
