package com.belvara.iot.presentation.ui.camera;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import app.util.StoragePaths;

/**
 * The local album: the snapshots and recordings that the camera screens saved on the phone, one folder at a time.
 */
public class LocalAlbumActivity extends FragmentActivity {
    public static final String EXTRA_VIDEOS = "videos";

    public LocalPhotoFragment fragment;

    /** Opens the album on the recordings (videos true) or on the snapshots. */
    public static void start(Context context, boolean videos) {
        Intent intent = new Intent(context, LocalAlbumActivity.class);
        intent.putExtra(EXTRA_VIDEOS, videos);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(android.R.id.list);
        setContentView(content);
        boolean videos = getIntent().getBooleanExtra(EXTRA_VIDEOS, false);
        fragment = (LocalPhotoFragment) getSupportFragmentManager().findFragmentById(android.R.id.list);
        if (fragment == null) {
            fragment = LocalPhotoFragment.newInstance(videos ? StoragePaths.videoDir : StoragePaths.captureDir);
            getSupportFragmentManager().beginTransaction().add(android.R.id.list, fragment).commitNow();
        }
    }
}
