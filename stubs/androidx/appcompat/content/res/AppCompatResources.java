/*
 * Stand-in for androidx.appcompat (not served by Maven Central; the app itself is on the support
 * library): the drawable look-up Glide's drawable loading names, handing on to the support
 * library's AppCompatResources.
 */
package androidx.appcompat.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class AppCompatResources {
    public static Drawable getDrawable(Context context, int resId) {
        return android.support.v7.content.res.AppCompatResources.getDrawable(context, resId);
    }
}
