package com.belvara.iot.cameras;

import com.galsania.avlib.basemedia.MediaNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test scaffolding for the galsania media SDK's native library (MediaNative's static natives and the static block that
 * loads the library, which no package serves and that has no Java seam): the library is not loaded, and the intercom
 * switch commands that the SDK sends are kept, as the camera's end would get them.
 */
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
}
