package app.support.text.helper;

import java.util.HashMap;

/**
 * Map helper: a map from keys and values given in turn.
 */
public class Logger2 {

    public static HashMap<String, Object> hashMapOf(Object... keysAndValues) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return map;
    }
}
