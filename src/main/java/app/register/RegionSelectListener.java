/*
 * Ties the region-selection activity to the contacts adapter's search listener type; it only
 * stores the activity and adds no behaviour.
 */
package app.register;

import com.belvara.iot.presentation.ui.register.RegionSelectActivity;

import app.sound.ui.ContactsAdapter;

public class RegionSelectListener implements ContactsAdapter.SearchListener {

    public final RegionSelectActivity activity;

    public RegionSelectListener(RegionSelectActivity activity) {
        this.activity = activity;
    }
}
