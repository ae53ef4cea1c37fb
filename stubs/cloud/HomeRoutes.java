/*
 * Part of the cloud stand-in (see CloudServer): the endpoints that the home part's jobs call.
 */
package cloud;

public class HomeRoutes {
    public static void register(CloudServer cloud) {
    }
}
