package com.belvara.iot.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvara.iot.presentation.ui.common.StartPageActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cloud.CloudServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start, with Robolectric as its host (README): starts the cloud stand-in of stubs/ on loopback and
 * points the app at it, lets Robolectric create the real MainApplication of the manifest, launches StartPageActivity
 * and lets the app's own code go on, opening each screen it starts. Each screen and dialog it reaches is printed with
 * its visible texts, and saved as a PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(StartProgram.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private final File screens = new File(System.getProperty("screens.dir", "target/screens"));
    private int shown;

    @Test
    public void start() throws Exception {
        CloudServer cloud = CloudServer.start(Integer.getInteger("cloud.port", 0));
        System.setProperty("cloud.url", cloud.url());
        System.out.println("cloud stand-in at " + cloud.url());
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        show(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
        Dialog dialog = null;
        // Runs the app's clock ten times faster than the wall clock, and stops once nothing new has shown for a while.
        long quietUntil = System.currentTimeMillis() + Long.getLong("start.quiet", 8000L);
        while (System.currentTimeMillis() < quietUntil) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
                show(type.getSimpleName(), screen.getWindow().getDecorView());
                quietUntil = System.currentTimeMillis() + Long.getLong("start.quiet", 8000L);
            }
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest != dialog && latest.isShowing()) {
                dialog = latest;
                show(screen.getClass().getSimpleName() + " dialog " + latest.getClass().getSimpleName(),
                        latest.getWindow().getDecorView());
            }
        }
        cloud.stop();
    }

    private void show(String name, View root) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== screen " + (++shown) + ": " + name);
        for (String text : texts) System.out.println("   " + text);
        screens.mkdirs();
        File png = new File(screens, String.format("%02d-%s.png", shown, name.replace(' ', '-')));
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   (screenshot " + png.getPath() + ")");
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}
