/*
 * Part of the cloud stand-in (see CloudServer): the endpoints that the scenes part's jobs call.
 */
package cloud;

public class ScenesRoutes {
    public static void register(CloudServer cloud) {
    }
}
