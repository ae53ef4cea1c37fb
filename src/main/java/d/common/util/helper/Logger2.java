package d.common.util.helper;

import android.widget.TextView;

import java.util.HashMap;

/**
 * Small helpers of the account screens: a field's text and a one-entry map.
 */
public class Logger2 {

    /** The field's text without surrounding spaces. */
    public static String getText(TextView view) {
        return view.getText().toString().trim();
    }

    public static <K, V> HashMap<K, V> newHashMap(K key, V value) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
