/*
 * Click listener whose onClick takes no action on the clicked view.
 */
package app.home.adapter;

import android.view.View;

public class DeviceClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }

}
