package app.common.cache;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.CloudHost;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import app.callback.SimpleCallback;
import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.iot.common.widget.dialog.ConfirmDialog;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The small app helpers that the files call under this name: events posted on the app's event bus, the cache of
 * cloud replies by key (usually the request's URL), downloaded packages and assets, the network state, blocking
 * GETs, confirm dialogs, the status and navigation bars, and the app's version, region and colours.
 */
public class EventBus2 {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

    // --- the event bus

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /** Posts the path of a finished recording. */
    public static void onRecordFile(String path) {
        EventBus.getDefault().post(path);
    }

    public static Context getContext() {
        return MainApplication.sInstance;
    }

    // --- the cache of cloud replies

    /** The text cached under key, "" when none. */
    public static String get(String key) {
        return d.i.a.a.d.m.q.AppUtils.getCache(key);
    }

    public static void put(String key, String text) {
        d.i.a.a.d.m.q.AppUtils.putCache(key, text);
    }

    public static String getCache(String key) {
        return get(key);
    }

    public static void putCache(String key, String text) {
        put(key, text);
    }

    public static String readCache(String key) {
        return get(key);
    }

    public static void writeCache(String key, String text) {
        put(key, text);
    }

    public static String getValue(String key) {
        return get(key);
    }

    public static void putValue(String key, String value) {
        put(key, value);
    }

    // --- files

    /** Unpacks the zip file into its own folder. */
    public static void unzip(String zipPath) throws IOException {
        d.i.a.a.d.m.q.AppUtils.unzip(zipPath);
    }

    /** The text of an asset file (UTF-8), or null when it can't be read. */
    public static String readAsset(Context context, String name) {
        return JsonUtils2.readAsset(context, name);
    }

    /**
     * Writes the text of srcPath to destPath with insert placed before the first occurrence of
     * marker; without the marker the text is written unchanged.
     */
    public static void insertBefore(String srcPath, String destPath, String insert, String marker) throws IOException {
        String text = new String(Files.readAllBytes(new File(srcPath).toPath()), StandardCharsets.UTF_8);
        int at = text.indexOf(marker);
        if (at >= 0) {
            text = text.substring(0, at) + insert + text.substring(at);
        }
        Files.write(new File(destPath).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Logs the bytes as hex, e.g. {1, 0x2f} as "01 2F". */
    public static void logBytes(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append(String.format("%02X", b & 0xff));
            }
        }
        Log.d("MeshMessage", text.toString());
    }

    // --- the network

    /** Whether the device has a connected network. */
    public static boolean isConnected() {
        return DeviceUtils.isNetworkAvailable(MainApplication.sInstance);
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    /** The body of a GET of url (through the cloud.url setting), sent with the signed-in account's token; null when it fails. */
    public static String httpGet(String url) {
        Request.Builder request = new Request.Builder().url(CloudHost.resolve(url));
        if (MainApplication.sInstance.getLoginInfo() != null) {
            request.header("authorization", "Bearer " + MainApplication.sInstance.getLoginInfo().getAccess_token());
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            return response.isSuccessful() && response.body() != null ? response.body().string() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The body of a GET of the address (through the cloud.url setting), or "" when it fails. */
    public static String fetchText(String url) {
        try (Response response = CLIENT.newCall(new Request.Builder().url(CloudHost.resolve(url)).build()).execute()) {
            return !response.isSuccessful() || response.body() == null ? "" : response.body().string();
        } catch (Exception e) {
            return "";
        }
    }

    // --- dialogs

    /** Shows a confirm dialog with the message; its confirm callback is the caller's to set. */
    public static ConfirmDialog showConfirmDialog(Context context, String message) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setMessage(message);
        dialog.show();
        return dialog;
    }

    /** Shows the layout as a dialog with the title; cancel closes it, sure closes it and resets the callback. */
    public static Dialog showConfirmDialog(Context context, String title, int layoutId, int titleId, int cancelId, int sureId, final SimpleCallback callback) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(layoutId);
        ((TextView) dialog.findViewById(titleId)).setText(title);
        dialog.findViewById(cancelId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(sureId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.reset();
            }
        });
        dialog.show();
        return dialog;
    }

    /** Shows the layout as a dialog with the title; cancel closes it, sure closes it and resets the callback. */
    public static Dialog showDialog(Context context, String title, String cancelText, String sureText, int layoutId, int titleId, int cancelId, int sureId, final SimpleCallback callback) {
        Dialog dialog = showConfirmDialog(context, title, layoutId, titleId, cancelId, sureId, callback);
        if (!cancelText.isEmpty()) ((TextView) dialog.findViewById(cancelId)).setText(cancelText);
        if (!sureText.isEmpty()) ((TextView) dialog.findViewById(sureId)).setText(sureText);
        return dialog;
    }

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

    // --- the screen

    /** Leaves full screen: the window shows the status bar again. */
    public static void clearFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void exitFullScreen(Activity activity) {
        clearFullScreen(activity);
    }

    /** Lets the content draw under a transparent status bar. */
    public static void setImmersive(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** Dark status bar icons on a light bar (dark true), or light icons (dark false). */
    public static void setStatusBarDark(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }

    /** Height of the navigation bar in pixels, 0 when the system gives none. */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    // --- the app

    /** The app's version name, or "" when the package can't be read. */
    public static String getVersionName(Context context) {
        return d.i.a.a.d.m.q.AppUtils.getVersionName(context);
    }

    /** Whether this is the overseas build. */
    public static boolean isOverseas() {
        return d.i.a.a.d.m.q.AppUtils.isChinese();
    }

    /** Whether the device's language is Chinese. */
    public static boolean isChinese() {
        return d.i.a.a.d.m.q.AppUtils.isChina();
    }

    /** The picture that Base64 text holds (a "data:...;base64," prefix is skipped), or null. */
    public static Bitmap decodeBitmap(String base64) {
        if (base64 == null) return null;
        int comma = base64.indexOf("base64,");
        byte[] bytes = Base64.decode(comma >= 0 ? base64.substring(comma + 7) : base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Resolves a colour resource of the app to its colour value. */
    public static int getColor(int colorRes) {
        return ContextCompat.getColor(MainApplication.sInstance, colorRes);
    }
}
