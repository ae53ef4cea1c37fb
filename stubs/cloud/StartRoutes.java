/*
 * Part of the cloud stand-in (see CloudServer): the endpoints that the start part's jobs call.
 */
package cloud;

public class StartRoutes {
    public static void register(CloudServer cloud) {
    }
}
