/*
 * Part of the cloud stand-in (see CloudServer): the endpoints that the cameras part's jobs call.
 */
package cloud;

public class CamerasRoutes {
    public static void register(CloudServer cloud) {
    }
}
