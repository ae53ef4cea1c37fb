package com.belvara.iot.presentation.ui.camera.dahua.mediaplay.fragment;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvara.iot.presentation.ui.camera.album.utils.ToastUtil;
import com.belvara.iot.utils.ProgressDialog;
import com.belvara.iot.view.widget.MyFrameLayout;
import com.lorreno.opensdk.listener.LCOpenSDK_EventListener;
import com.lorreno.opensdk.media.LCOpenSDK_PlayWindow;

/**
 * What the live and playback fragments share: the play window and its listener, the window's frame, the loading
 * text and the tip under it, a handler on the main thread for the SDK's callbacks, and the screen's turns.
 */
public class MediaPlayFragment extends Fragment {

    public enum ORIENTATION {
        isPortRait,
        isLandScape
    }

    /**
     * The activity hosting the fragments hears which one is shown.
     */
    public interface OnFragmentChangedListener {
        void onFragmentChanged(MediaPlayFragment currentFragment);
    }

    public LCOpenSDK_PlayWindow player = new LCOpenSDK_PlayWindow();
    public LCOpenSDK_EventListener playEventListener;
    public Handler handler = new Handler(Looper.getMainLooper());
    /** The live fragment's frame around the play window, its loading text and its tip. */
    public MyFrameLayout liveWindow;
    public ProgressDialog loadingDialog;
    public TextView tipText;
    /** The playback fragment's frame, loading text and play button. */
    public MyFrameLayout recordWindow;
    public ProgressDialog loadDialog;
    public TextView playPressed;

    /**
     * Sizes the play window for the screen as it stands: the full screen in landscape, the width at 16:9 in portrait.
     */
    public void setupPlayer() {
        View window = liveWindow != null ? liveWindow : recordWindow;
        if (window == null) {
            return;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = window.getLayoutParams();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.width = dm.widthPixels;
            params.height = dm.heightPixels;
        } else {
            params.width = dm.widthPixels;
            params.height = dm.widthPixels * 9 / 16;
        }
        window.setLayoutParams(params);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setupPlayer();
        onOrientationChanged(newConfig);
    }

    /**
     * The screen turned; each fragment lays out its controls for the new orientation.
     */
    public void onOrientationChanged(Configuration newConfig) {
    }

    /**
     * Shows the loading text given by its resource id in place of the tip.
     */
    public void showTipResId(int resId) {
        showTip(getString(resId));
    }

    /**
     * Shows the loading text in place of the tip.
     */
    public void showTip(String tip) {
        tipText.setVisibility(View.GONE);
        loadingDialog.setStart(tip);
    }

    public void showMessage(String message) {
        ToastUtil.showToast(getActivity(), message);
    }
}
