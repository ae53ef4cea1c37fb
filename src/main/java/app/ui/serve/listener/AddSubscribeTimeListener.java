/*
 * Turns the hour and minute chosen in the time dialog into the activity's state. It writes the raw
 * hour and minute, a period-labelled time string, and the subtitle shown on the time item.
 * Cancelling the dialog leaves all of them unchanged.
 */
package app.ui.serve.listener;

import android.graphics.Color;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.serve.AddSubscribeActivity;
import com.belvara.iot.view.dialog.SelectTimeDialog;

public class AddSubscribeTimeListener implements SelectTimeDialog.OnTimeSelectListener {
    public final AddSubscribeActivity activity;

    public AddSubscribeTimeListener(AddSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(String hour, String minute) {
        activity.hour = hour;
        activity.minute = minute;
        // Hours are parsed as integers and banded: 0 to 10 is morning, 11 to 13 is noon, and 14 to
        // 23 is afternoon. For example, "12" and "30" give the noon label followed by "12:30". An
        // hour outside 0 to 23 keeps the previous timePeriod, and a non-numeric hour throws
        // NumberFormatException.
        if (Integer.parseInt(activity.  hour) >= 0 && Integer.parseInt(activity. hour) < 11) {
            activity.  timePeriod = MainApplication.sInstance.getString(R.string.morning)+ activity.   hour +":"+ activity. minute;
        }
        if (Integer.parseInt(activity. hour) >= 11&& Integer.parseInt(activity.  hour) < 14) {
            activity.  timePeriod = MainApplication.sInstance.getString(R.string.noon)+ activity.  hour+":"+ activity. minute;
        }
        if (Integer.parseInt(activity. hour) >= 14&& Integer.parseInt(activity.  hour) < 24) {
            activity.  timePeriod = MainApplication.sInstance.getString(R.string.afternoon)+ activity.  hour+":"+ activity. minute;
        }
        // The subtitle is only hour:minute without the period label, and it is drawn in black on
        // the time item.
        activity. subtitle = activity. hour+":"+ activity. minute;
        activity. mItemViewTime.setItemRightNameWithColor(activity.subtitle, Color.parseColor("#000000"));
    }

    @Override
    public void onCancel() {

    }
}
