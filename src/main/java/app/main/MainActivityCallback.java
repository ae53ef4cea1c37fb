/*
 * Implements a four-method callback for the main activity. Two of the methods start location on
 * the activity, one hides the home fragment's weather area, and the varargs a does nothing.
 */
package app.main;

import android.view.View;

import com.belvara.iot.presentation.ui.home.MyHomeFragment;
import com.belvara.iot.presentation.ui.main.MainActivity;

/**
 * Callback for MainActivity: starts location or hides the weather view.
 */
public class MainActivityCallback implements d.w.a.a.a.c.b_2 {

    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        MainActivity.startLocation(activity);
    }

    @Override
    public void b(String... args) {
        MyHomeFragment homeFragment = activity.homeFragment;
        // The home fragment may not exist yet, so it is checked first; INVISIBLE hides the weather
        // area but keeps its layout space.
        if (homeFragment != null) {
            homeFragment.weatherParent.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void c(String... params) {
        MainActivity.startLocation(activity);
    }

    @Override
    public void a(String... params) {
    }
}
