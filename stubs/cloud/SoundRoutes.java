/*
 * Part of the cloud stand-in (see CloudServer): the endpoints that the sound part's jobs call.
 */
package cloud;

public class SoundRoutes {
    public static void register(CloudServer cloud) {
    }
}
