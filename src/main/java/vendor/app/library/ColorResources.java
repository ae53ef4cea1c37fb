package vendor.app.library;

import com.kunluiot.app.R;

/**
 * The library's colours, by the names its code uses.
 */
public class ColorResources {

    public static final int white = R.color.white;
    public static final int gray_2 = R.color.gray_2;
}
