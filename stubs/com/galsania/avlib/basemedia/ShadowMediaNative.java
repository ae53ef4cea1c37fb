/*
 * Stand-in for the galsania media SDK's native library (basemedia and gnustl_shared, behind MediaNative's static natives;
 * not served, and with no Java seam), a Robolectric shadow applied to every run (robolectric.properties): the library
 * is not loaded, and the intercom switch commands and the data commands that the SDK sends to a camera are kept, as
 * the camera's end would get them.
 */
package com.galsania.avlib.basemedia;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(MediaNative.class)
public class ShadowMediaNative {

    /** The intercom commands received, oldest first. */
    public static final List<String> INTERCOM = new CopyOnWriteArrayList<>();

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static long IntercomEnable(String command, int type) {
        INTERCOM.add(command);
        return 0;
    }

    /** The data commands received (p2p_set_data: an action for a camera, such as its TF card's info), oldest first. */
    public static final List<String> DATA = new CopyOnWriteArrayList<>();

    @Implementation
    protected static long jclink_mobile_p2p_set_data(String command, int type) {
        DATA.add(command);
        return 0;
    }
}
