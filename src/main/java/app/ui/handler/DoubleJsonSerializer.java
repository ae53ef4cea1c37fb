/*
 * Gson serializer that writes whole-number doubles as integers and all others unchanged.
 */
package app.ui.handler;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.belvara.iot.presentation.ui.common.WebViewDeviceActivity;

import java.lang.reflect.Type;

public class DoubleJsonSerializer implements JsonSerializer<Double> {
    public DoubleJsonSerializer(WebViewDeviceActivity activity) {
    }

    @Override
    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
        // 3.0 equals its long 3 and is written as 3; 3.5, NaN and 1e20 (longValue saturates to
        // Long.MAX_VALUE) fail the test and stay doubles.
        if (src == src.longValue()) {
            Long valueLong = src.longValue();
            return new JsonPrimitive(valueLong);
        }

        return new JsonPrimitive(src);
    }
}
