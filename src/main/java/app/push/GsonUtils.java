/*
 * Serializes objects to JSON through one shared GsonBuilder, set up once in the static block with
 * a Double serializer that writes whole numbers without a fraction. toJson2 creates a new Gson
 * from that public builder on each call, so adapters registered on it later affect later calls. On
 * any exception it prints the stack trace and returns null.
 */
package app.push;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class GsonUtils {

    public static GsonBuilder gsonBuilder = null;
    static {
        gsonBuilder = new GsonBuilder().registerTypeAdapter(
                Double.class,
                new JsonSerializer<Double>() {
                    @Override
                    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
                        // Unboxing and widening make this true only for whole values: 3.0 is
                        // written as 3, while 2.5, NaN, infinities and values above 2^63 stay
                        // doubles.
                        if (src == src.longValue()) {
                            return new JsonPrimitive(src.longValue());
                        }
                        return new JsonPrimitive(src);
                    }
                });

    }
    public static String toJson2(Object object) {
        String jsonStr = null;
        try {
            Gson gsonR = gsonBuilder.create();
            return gsonR.toJson(object);
        } catch (Exception e){
            e.printStackTrace();
        }
        return jsonStr;
    }
}
