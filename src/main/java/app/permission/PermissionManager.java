package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import com.belvara.iot.MainApplication;

import java.util.ArrayList;
import java.util.List;

import lib.permission.callback.HomeEventListener;

/**
 * Asks for runtime permissions: the listener hears that all were granted, or which were denied.
 */
public class PermissionManager {
    private static final PermissionManager INSTANCE = new PermissionManager();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    /** Those of the permissions that the app doesn't hold yet. */
    public static String[] denied(String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(MainApplication.sInstance, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied.toArray(new String[0]);
    }

    /**
     * Asks the user, from the newest open screen, for those of the permissions that the app doesn't hold yet, and
     * runs answer once the user has answered; runs it at once when all are held or no screen can ask.
     */
    private static void ask(String[] permissions, Runnable answer) {
        String[] denied = denied(permissions);
        List<Activity> activities = MainApplication.sInstance.activities;
        for (int i = activities.size() - 1; i >= 0 && denied.length > 0; i--) {
            if (activities.get(i) instanceof FragmentActivity && !activities.get(i).isFinishing()) {
                PromptFragment prompt = new PromptFragment();
                prompt.answer = answer;
                FragmentManager fragments = ((FragmentActivity) activities.get(i)).getSupportFragmentManager();
                fragments.beginTransaction().add(prompt, "permission_prompt").commitAllowingStateLoss();
                fragments.executePendingTransactions();
                prompt.requestPermissions(denied, 1);
                return;
            }
        }
        answer.run();
    }

    public void request(String[] permissions, HomeEventListener listener) {
        ask(permissions, () -> {
            String[] denied = denied(permissions);
            if (denied.length == 0) {
                listener.onAllGranted();
                listener.onGranted(permissions);
                listener.onGranted();
                listener.onPermissionGranted();
            } else {
                listener.onDenied(denied);
                listener.onPermissionDenied(denied);
            }
        });
    }

    public void requestPermissions(String[] permissions, HomeEventListener listener) {
        request(permissions, listener);
    }

    /** The same request answered to a callback: a() when all are held, otherwise b(...) with those that are not. */
    public void requestPermissions(String[] permissions, d.w.a.a.a.c.b_2 callback) {
        ask(permissions, () -> {
            String[] denied = denied(permissions);
            if (denied.length == 0) {
                callback.a();
            } else {
                callback.b(denied);
            }
        });
    }

    /** Shows the system's prompt for its screen and runs the answer once the user has answered it. */
    public static class PromptFragment extends Fragment {
        Runnable answer;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // a prompt that Android restored with its screen (after a rotation) has lost its answer
            if (answer != null) {
                answer.run();
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
