package vendor.app.library;

import com.kunluiot.app.R;

/**
 * The library's string resources, by the names its code uses.
 */
public class StringResources {

    public static final int str_later_on = R.string.str_later_on;
}
