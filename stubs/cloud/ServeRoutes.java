/*
 * Part of the cloud stand-in (see CloudServer): the endpoints that the serve part's jobs call.
 * Product categories come from the catalogue (table "products", rows with categoryId and
 * categoryName, shared with the devices part); the descriptions of a category's products from the
 * table "product_describe" (rows: category, title, logo, content, openContent).
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class ServeRoutes {
    public static void register(CloudServer cloud) {
        Store store = cloud.store;

        // The categories of the catalogue, each once, in the order they first appear.
        cloud.route("GET", "/api/v1/category/simpleList", req -> {
            Map<String, JsonObject> categories = new LinkedHashMap<>();
            for (JsonObject product : store.table("products")) {
                String id = Store.text(product, "categoryId");
                if (id == null || categories.containsKey(id)) continue;
                JsonObject category = new JsonObject();
                category.addProperty("categoryId", id);
                category.addProperty("categoryName", Store.text(product, "categoryName"));
                categories.put(id, category);
            }
            JsonArray out = new JsonArray();
            categories.values().forEach(out::add);
            return out;
        });

        // The product descriptions of one category.
        cloud.route("GET", "/api/v2/product/describe/category", req -> {
            String category = req.query.get("category");
            if (category == null || category.isEmpty()) {
                return new CloudServer.Reply(400, "{\"code\":400,\"desc\":\"category is required\"}");
            }
            JsonArray out = new JsonArray();
            for (JsonObject row : store.where("product_describe", "category", category)) {
                JsonObject item = row.deepCopy();
                item.remove("category");
                out.add(item);
            }
            return out;
        });
    }
}
