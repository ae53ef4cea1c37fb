package app.common.base.shared.data.misc.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import app.common.json.JsonUtils2;

/**
 * Helpers of the register and region screens: the build's and the device's region, an asset's
 * text, and a picture sent as Base64 text.
 */
public class EventBus2 {

    /** Whether this is the overseas build. */
    public static boolean isOverseas() {
        return d.i.a.a.d.m.q.a_2.e();
    }

    /** Whether the device's language is Chinese. */
    public static boolean isChinese() {
        return d.i.a.a.d.m.q.a_2.f();
    }

    public static String readAsset(Context context, String name) {
        return JsonUtils2.readAsset(context, name);
    }

    /** The picture that Base64 text holds (a "data:...;base64," prefix is skipped), or null. */
    public static Bitmap decodeBitmap(String base64) {
        if (base64 == null) return null;
        int comma = base64.indexOf("base64,");
        byte[] bytes = Base64.decode(comma >= 0 ? base64.substring(comma + 7) : base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
