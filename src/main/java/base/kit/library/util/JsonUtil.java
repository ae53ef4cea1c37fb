/*
 * Turns any object into JSON text by handing it to JsonUtils2.
 */
package base.kit.library.util;

import app.common.json.JsonUtils2;

/**
 * JSON text of objects.
 */
public class JsonUtil {

    public static String toJson(Object object) {
        return JsonUtils2.toJson(object);
    }
}
