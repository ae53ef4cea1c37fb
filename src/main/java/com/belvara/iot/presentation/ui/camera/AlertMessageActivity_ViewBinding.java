/*
 * Binds AlertMessageActivity's views: the constructor fills the title, list, type row and text
 * fields and makes the date row open a date picker. unbind clears those fields and the one
 * listener. unbind must run only once, because a second call throws.
 */
package com.belvara.iot.presentation.ui.camera;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

public class AlertMessageActivity_ViewBinding implements Unbinder {

    public AlertMessageActivity target;

    /**
     * Only the date row gets a listener, so it is the only view kept for unbind.
     */
    public View viewDate;

    public AlertMessageActivity_ViewBinding(final AlertMessageActivity target, View source) {
        this.target = target;

        target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TitleView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", LinearLayout.class);
        viewDate = Utils.findRequiredView(source, R.id.date, "field 'date' and method 'onClick'");
        LinearLayout date = Utils.castView(viewDate, R.id.date, "field 'date'", LinearLayout.class);
        viewDate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Opens a picker preset to today's date with the activity as listener, so the
                // activity's onDateSet reloads the list for the chosen day.
                if (v.getId() == R.id.date) {
                    Calendar calendar = Calendar.getInstance();
                    DatePickerDialog.newInstance(target, calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                            .show(target.getFragmentManager(), "Datepickerdialog");
                }
            }
        });
        target.currentTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_currentTime, "field 'currentTimeTv'", TextView.class);
        target.totalTv = Utils.findRequiredViewAsType(source, R.id.videoTotal, "field 'totalTv'", TextView.class);
    }

    @Override
    public void unbind() {
        AlertMessageActivity target = this.target;
        // Nulling target first makes a repeated call fail here.
        if  (target  ==  null)  throw  new  IllegalStateException ("Bindings already cleared."); 
        this.target = null;

        target.viewTitle = null;
        target.recyclerview = null;
        target.type = null;
        target.currentTimeTv = null;
        target.totalTv = null;

        viewDate.setOnClickListener(null);
        viewDate = null;
    }
}
