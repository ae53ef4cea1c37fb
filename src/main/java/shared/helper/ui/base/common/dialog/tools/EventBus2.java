package shared.helper.ui.base.common.dialog.tools;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvara.iot.api.common.CloudHost;

import app.callback.SimpleCallback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A confirm dialog built from a layout, and a plain GET of a cloud address's text.
 */
public class EventBus2 {

    /**
     * Shows the layout as a dialog with the given texts; the cancel view closes it, the confirm view closes it and
     * calls callback.reset().
     */
    public static Dialog showConfirmDialog(Activity activity, String title, String cancel, String confirm, int layoutId,
                                           int titleId, int cancelId, int confirmId, final SimpleCallback callback) {
        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        ((TextView) view.findViewById(titleId)).setText(title);
        TextView cancelView = view.findViewById(cancelId);
        cancelView.setText(cancel);
        cancelView.setOnClickListener(v -> dialog.dismiss());
        TextView confirmView = view.findViewById(confirmId);
        confirmView.setText(confirm);
        confirmView.setOnClickListener(v -> {
            dialog.dismiss();
            callback.reset();
        });
        dialog.show();
        return dialog;
    }

    /** The body of a GET of the address (through the cloud.url setting), or "" when it fails. */
    public static String fetchText(String url) {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(CloudHost.resolve(url)).build()).execute()) {
            return response.body() == null ? "" : response.body().string();
        } catch (Exception e) {
            return "";
        }
    }
}
