// Stand-in for the zbar QR library's permission helper (cn.bertsir.zbar.utils.PermissionUtils): asks for the
// permissions of the given groups through a headless fragment and reports granted (mFullCallback.onGranted(granted))
// or denied (mFullCallback.onDenied(denied, granted): this stand-in hands the denied ones first and the granted ones
// second); mOnRationaleListener is asked first whether to ask again when the system wants a rationale.
package cn.bertsir.zbar.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionUtils {
    /** Rationale handler: told when the user refused before. */
    public OnRationaleListener mOnRationaleListener;
    /** Result handler. */
    public FullCallback mFullCallback;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    public static PermissionUtils permission(Activity activity, String... groups) {
        return new PermissionUtils(activity, groups);
    }

    private PermissionUtils(Activity activity, String... groups) {
        this.activity = activity;
        for (String group : groups) {
            if (Manifest.permission_group.CAMERA.equals(group)) {
                permissions.add(Manifest.permission.CAMERA);
            } else if (Manifest.permission_group.STORAGE.equals(group)) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                permissions.add(group);
            }
        }
    }

    /** Asks for whatever is not granted yet; reports at once when all is granted. */
    public void request() {
        List<String> denied = denied();
        if (denied.isEmpty()) {
            report();
            return;
        }
        boolean rationale = false;
        for (String permission : denied) {
            rationale |= activity.shouldShowRequestPermissionRationale(permission);
        }
        if (rationale && mOnRationaleListener != null) {
            mOnRationaleListener.rationale(new OnRationaleListener.ShouldRequest() {
                @Override
                public void again(boolean again) {
                    if (again) {
                        requestFromFragment();
                    } else {
                        report();
                    }
                }
            });
        } else {
            requestFromFragment();
        }
    }

    private List<String> denied() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private void report() {
        List<String> denied = denied();
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        if (mFullCallback == null) {
            return;
        }
        if (denied.isEmpty()) {
            mFullCallback.onGranted(granted);
        } else {
            mFullCallback.onDenied(denied, granted);
        }
    }

    private void requestFromFragment() {
        RequestFragment fragment = new RequestFragment();
        fragment.owner = this;
        activity.getFragmentManager().beginTransaction().add(fragment, "zbar_permissions").commitAllowingStateLoss();
        activity.getFragmentManager().executePendingTransactions();
        fragment.requestPermissions(denied().toArray(new String[0]), 1);
    }

    /** Receives the answer to the request and hands it back. */
    public static class RequestFragment extends Fragment {
        PermissionUtils owner;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (owner != null) {
                owner.report();
            }
        }
    }

    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }

    public interface OnRationaleListener {
        void rationale(ShouldRequest shouldRequest);

        interface ShouldRequest {
            void again(boolean again);
        }
    }
}
