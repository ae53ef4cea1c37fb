/*
 * Part of the cloud stand-in (see CloudServer): the endpoints that the serve part's jobs call.
 */
package cloud;

public class ServeRoutes {
    public static void register(CloudServer cloud) {
    }
}
