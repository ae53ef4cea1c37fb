/*
 * Stand-in for Huawei AGConnect's services config (AGConnectServicesConfig.fromContext; not served), named as the
 * app's code names it: a(context) gives the app's config, read by c.b_2.
 */
package d.l.a.a;

import android.content.Context;

public abstract class a_2 {
    public static a_2 a(Context context) {
        return new d.l.a.a.c.b_2(context);
    }
}
