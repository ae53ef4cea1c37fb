/*
 * Reads a link's deviceId and eventStart query values, turns eventStart from seconds into a
 * Calendar time and finishes; with no link or a non-numeric eventStart it finishes early.
 */
package com.belvara.iot.presentation.ui.register;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.kunluiot.app.R;

import java.util.Calendar;

public class DeeplinkActivity extends AppCompatActivity {

    public static final String TAG = DeeplinkActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_deeplink);

        Uri uri = getIntent().getData();
        if (uri == null) {
            finish();
            return;
        }
        String deviceId = uri.getQueryParameter("deviceId");
        String timeStamp = uri.getQueryParameter("eventStart");
        long time;
        try {
            // Long.parseLong also throws NumberFormatException for null, so a link with no
            // eventStart value ends in the catch as well.
            time = Long.parseLong(timeStamp);
        } catch (NumberFormatException e) {
            finish();
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // eventStart is read as seconds, so a value of 90 becomes 90,000 milliseconds.
        calendar.setTimeInMillis(time * 1000);

        finish();
    }

}
