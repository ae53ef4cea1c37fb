package d.i.a.a.d.m.q;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.Editable;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.belvara.iot.MainApplication;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.common.json.JsonUtils2;
import app.ui.helper.StringCallback;
import d.modules.app.watcher.TextWatcherAdapter;

/**
 * The app's small helpers: posting events, the cache of cloud replies by URL, the app's version,
 * the phone's language and region, files (assets, cache, zip), pictures as Base64, and bytes for
 * the mesh.
 */
public class AppUtils {

    /**
     * Posts event on the EventBus.
     */
    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * The list without repeats (by equals), in first-seen order.
     */
    public static List distinct(List list) {
        return new ArrayList(new LinkedHashSet(list));
    }

    /**
     * Hands the field's text to callback each time it changes.
     */
    public static void onTextChanged(EditText editText, final StringCallback callback) {
        editText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                callback.onResult(s.toString());
            }
        });
    }

    /**
     * The arrays one after another.
     */
    public static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    /**
     * The drawable as PNG, in Base64.
     */
    public static String drawableToBase64(Context context, int drawableId) {
        Drawable drawable = context.getResources().getDrawable(drawableId);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * The height of the navigation bar at the screen's bottom, 0 when there is none.
     */
    public static int getNavigationBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        int shown = activity.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (id <= 0 || (shown > 0 && !activity.getResources().getBoolean(shown))) {
            return 0;
        }
        return activity.getResources().getDimensionPixelSize(id);
    }

    /**
     * Dark (true) or light (false) status bar icons.
     */
    public static void setDarkStatusBarIcons(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * The colour of the resource.
     */
    public static int getColor(int colorId) {
        return MainApplication.sInstance.getResources().getColor(colorId);
    }

    /**
     * Writes to target the text of source with insert put before the first marker (at the end
     * when there is none).
     */
    public static void insertBefore(String source, String target, String insert, String marker) throws IOException {
        String text = new String(Files.readAllBytes(new File(source).toPath()), StandardCharsets.UTF_8);
        int at = text.indexOf(marker);
        text = at < 0 ? text + insert : text.substring(0, at) + insert + text.substring(at);
        Files.write(new File(target).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Deletes what the folder holds.
     */
    public static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }

    /**
     * Logs the bytes in hex.
     */
    public static void logHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02X ", b));
        }
        Log.d("a_2", hex.toString().trim());
    }

    /**
     * The root of the shared storage.
     */
    public static String getExternalStorageRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * The picture that the Base64 text holds.
     */
    public static Bitmap base64ToBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * The low two bytes of value, low byte first (the mesh's order).
     */
    public static byte[] uint16ToBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    /**
     * The folder where downloads go.
     */
    public static File getDownloadDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    /**
     * The size of the app's caches, as text ("0.0MB").
     */
    public static String getCacheSize(Context context) {
        long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        return String.format(Locale.US, "%.1fMB", size / 1024.0 / 1024.0);
    }

    public static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += size(f);
            }
        }
        return size;
    }

    /**
     * Whether a reply is cached under key.
     */
    public static boolean isCached(String key) {
        return !getCache(key).isEmpty();
    }

    /**
     * The asset's text, or null when it can't be read.
     */
    public static String readAsset(Context context, String name) {
        return JsonUtils2.readAsset(context, name);
    }

    /**
     * Whether the phone's language is Chinese.
     */
    public static boolean isChinese() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    /**
     * The app's version code.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Whether the phone is set to China.
     */
    public static boolean isChina() {
        return "CN".equals(Locale.getDefault().getCountry());
    }

    /**
     * The app's version name.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The cloud reply cached under key (its URL), "" when none.
     */
    public static String getCache(String key) {
        return MainApplication.sInstance.getSharedPreferences("url_cache", Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * Caches json under key.
     */
    public static void putCache(String key, String json) {
        MainApplication.sInstance.getSharedPreferences("url_cache", Context.MODE_PRIVATE).edit().putString(key, json).apply();
    }

    /**
     * Unpacks the zip file into its own folder.
     */
    public static void unzip(String zipPath) throws IOException {
        File dir = new File(zipPath).getParentFile();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File out = new File(dir, entry.getName());
                String outPath = out.getCanonicalPath();
                String dirPath = dir.getCanonicalPath();
                if (!outPath.equals(dirPath) && !outPath.startsWith(dirPath + File.separator)) {
                    throw new IOException("Zip entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    for (int n; (n = zip.read(buffer)) > 0; ) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    /**
     * The QR scanner's settings for the app's scan screens.
     */
    public static cn.bertsir.zbar.QrConfig getQrConfig() {
        return new cn.bertsir.zbar.QrConfig();
    }
}
