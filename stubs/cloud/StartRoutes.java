/*
 * Part of the cloud stand-in (see CloudServer): the endpoints that the start part's jobs call. The start calls
 * none of its own: its upgrade check (GET /api/v1/app/apkVersion, the install file under /apk/{name}) is answered
 * by HomeRoutes, which the settings screen's check shares, and its token refresh (POST /token/refresh) by
 * AccountRoutes, from the sessions that sign-in issues.
 */
package cloud;

public class StartRoutes {
    public static void register(CloudServer cloud) {
    }
}
