/*
 * Part of the cloud stand-in (see CloudServer): the endpoints that the account part's jobs call.
 */
package cloud;

public class AccountRoutes {
    public static void register(CloudServer cloud) {
    }
}
