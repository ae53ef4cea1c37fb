package core.common.text.builder;

import java.util.HashMap;

/**
 * Text and map builders of the speaker screens.
 */
public class Logger2 {
    public static StringBuilder log(String text) {
        return new StringBuilder(text);
    }

    public static HashMap mapOf(Object k1, Object v1, Object k2, Object v2) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(k1, v1);
        map.put(k2, v2);
        return map;
    }
}
