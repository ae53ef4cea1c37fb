/*
 * Shows either live video (TYPE 1, the default) or recorded playback (TYPE 2) for one device.
 * onCreate reads the intent extras and builds the matching fragment: live gets RESID from the UUID
 * extra, while playback gets RESID from the ID extra plus the device id and time values. It
 * installs that fragment without a back-stack entry. The left title button clears the
 * TaskPoolHelper queues and then finishes, the right one opens device settings, and onKeyDown
 * decides what back does from the current fragment.
 */
package com.belvara.iot.presentation.ui.camera.dahua.mediaplay;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.camera.dahua.LCSettingActivity;
import com.belvara.iot.presentation.ui.camera.dahua.mediaplay.fragment.MediaPlayBackFragment;
import com.belvara.iot.presentation.ui.camera.dahua.mediaplay.fragment.MediaPlayFragment;
import com.belvara.iot.presentation.ui.camera.dahua.mediaplay.fragment.MediaPlayOnlineFragment;

import app.ui.helper.StringValidator;
import device.list.http.TaskPoolHelper;

import java.util.ArrayList;
import java.util.List;

public class OtherMediaPlayActivity extends FragmentActivity implements MediaPlayFragment.OnFragmentChangedListener, android.support.v4.app.ActivityCompat.OnRequestPermissionsResultCallback {

    @BindView(R.id.tv_title_content)
    public TextView titleTv;
    @BindView(R.id.ll_title_root)
    public LinearLayout titleLl;


    private List<MediaPlayFragment> fragments = new ArrayList<>();
    /**
     * Stays null when TYPE is neither 1 nor 2. Then no fragment is shown and the back key is
     * swallowed.
     */
    public MediaPlayFragment currentFragment;
    public int type;
    /**
     * Static, so each onCreate overwrites it. The settings button uses whatever value it holds at
     * the time of the click.
     */
    public static String deviceId;
    /**
     * Defaults to the current time in milliseconds when the "time" extra is absent. It is passed
     * to playback as longTime.
     */
    public long time;
    public boolean needLongTime = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_video);
        ButterKnife.bind(this);

        String title = getIntent().getStringExtra("MEDIA_TITLE");
        // A missing TYPE extra means 1, so live video is the default.
        type = getIntent().getIntExtra("TYPE", 1);
        deviceId = getIntent().getStringExtra("deviceId");
        time = getIntent().getLongExtra("time", System.currentTimeMillis());
        needLongTime = getIntent().getBooleanExtra("needLongTime",false);

        titleTv.setText(StringValidator.isBlank(title) ? MainApplication.sInstance.getString(R.string.camera) : title);

        Bundle args = new Bundle();
        switch (type) {
            case 1:
                currentFragment = new MediaPlayOnlineFragment();
                args.putString("RESID", getIntent().getStringExtra("UUID"));
                currentFragment.setArguments(args);
                switchFragment(currentFragment, false);
                break;
            case 2:
                // Playback takes RESID from "ID" rather than "UUID", and also gets deviceId,
                // needLongTime and longTime.
                currentFragment = new MediaPlayBackFragment();
                args.putString("RESID", getIntent().getStringExtra("ID"));
                args.putString("deviceId", deviceId);
                args.putBoolean("needLongTime", needLongTime);
                args.putLong("longTime", time);
                currentFragment.setArguments(args);
                switchFragment(currentFragment, false);
                break;
        }

    }


    @Override
    public void onFragmentChanged(MediaPlayFragment currentFragment) {

    }

    @OnClick({R.id.fl_title_left, R.id.fl_title_right})
    public void onCLick(View view) {
        switch (view.getId()) {
            case R.id.fl_title_left:
                //清除任务队列
                TaskPoolHelper.queue.clear();
                TaskPoolHelper.queuedKeys.clear();

                titleLl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 300);

                break;
            case R.id.fl_title_right:
                LCSettingActivity.start(OtherMediaPlayActivity.this, deviceId);
                break;
            default:
                break;

        }
    }


    /**
     * isAnimated only decides whether the replacement is added to the back stack; no animation is
     * set. onCreate always passes false, so back never returns to an earlier fragment.
     */
    public void switchFragment(Fragment fragment, boolean isAnimated) {
        if (isAnimated) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction trans = fm.beginTransaction();
            trans.replace(R.id.frame_content, fragment);
            // add to the back stack without a name
            trans.addToBackStack(null);
            trans.commitAllowingStateLoss();
        } else {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction trans = fm.beginTransaction();
            trans.replace(R.id.frame_content, fragment);
            trans.commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any back event is handled, whether down or up.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentFragment instanceof MediaPlayBackFragment) {
                // In landscape playback, back rotates to portrait and is consumed. A further back
                // in portrait falls through to the superclass.
                if (!((MediaPlayBackFragment) currentFragment).isPortrait) {
                    ((MediaPlayBackFragment) currentFragment).toggleOrientation();
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            }
            // Live playback, or having no fragment, swallows back entirely, so only the left title
            // button leaves the page.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
