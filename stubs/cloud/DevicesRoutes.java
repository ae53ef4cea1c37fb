/*
 * Part of the cloud stand-in (see CloudServer): the endpoints that the devices part's jobs call.
 */
package cloud;

public class DevicesRoutes {
    public static void register(CloudServer cloud) {
    }
}
