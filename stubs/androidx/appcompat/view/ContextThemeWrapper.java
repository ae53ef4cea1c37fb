/*
 * Stand-in for androidx.appcompat (not served by Maven Central; the app itself is on the support
 * library): the one class Glide's drawable loading names, a context with a theme of its own,
 * handing on to the platform's ContextThemeWrapper.
 */
package androidx.appcompat.view;

import android.content.Context;
import android.content.res.Resources;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, 0);
        getTheme().setTo(theme);
    }
}
