/*
 * Part of the cloud stand-in (see CloudServer): the endpoints that the shared dialogs' screens call on the way.
 * A product's protocol (its commands and their fields) comes from the table "protocols" (rows: ppk, the product's
 * public key, and protocol, the map of command id to command as the app's DeviceOperationResponse reads it).
 */
package cloud;

import com.google.gson.JsonObject;

public class UikitRoutes {
    public static void register(CloudServer cloud) {
        Store store = cloud.store;

        // The protocol of the product whose public key is ppk.
        cloud.route("GET", "/api/v1/protocol", req -> {
            JsonObject product = store.first("protocols", "ppk", req.query.get("ppk"));
            if (product == null) return AccountRoutes.error(404, 404, "no such product");
            JsonObject out = new JsonObject();
            out.add("protocol", product.get("protocol").deepCopy());
            return out;
        });
    }
}
