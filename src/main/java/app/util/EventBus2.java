package app.util;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.common.json.JsonUtils2;
import app.iot.common.event.message.EventMessage2;

/** File and event helpers of the downloaded device pages. */
public class EventBus2 {

    /** Unpacks the zip archive into the folder that holds it. */
    public static void unzip(String zipPath) throws IOException {
        d.i.a.a.d.m.q.a_2.m(zipPath);
    }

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

    public static void post(EventMessage2 event) {
        EventBus.getDefault().post(event);
    }
}
