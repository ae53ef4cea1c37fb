// Stand-in for the zbar QR library's permission helper (cn.bertsir.zbar.utils.PermissionUtils): asks for the
// permissions of the given groups through a headless fragment and reports granted (c_4.a(granted)) or denied
// (c_4.a(denied, granted)); a_5 is asked first whether to ask again when the system wants a rationale.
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
    public b_2 a_5;
    /** Result handler. */
    public a_2 c_4;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    public static PermissionUtils a(Activity activity, String... groups) {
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
    public void a() {
        List<String> denied = denied();
        if (denied.isEmpty()) {
            report();
            return;
        }
        boolean rationale = false;
        for (String permission : denied) {
            rationale |= activity.shouldShowRequestPermissionRationale(permission);
        }
        if (rationale && a_5 != null) {
            a_5.a(new b_2.a_2() {
                @Override
                public void a(boolean again) {
                    if (again) {
                        request();
                    } else {
                        report();
                    }
                }
            });
        } else {
            request();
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
        if (c_4 == null) {
            return;
        }
        if (denied.isEmpty()) {
            c_4.a(granted);
        } else {
            c_4.a(denied, granted);
        }
    }

    private void request() {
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

    public interface a_2 {
        void a(List<String> granted);

        void a(List<String> denied, List<String> granted);
    }

    public interface b_2 {
        void a(a_2 request);

        interface a_2 {
            void a(boolean again);
        }
    }
}
