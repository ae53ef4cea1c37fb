package support.common.util.helper;

import java.io.File;

/**
 * File helpers.
 */
public class Logger2 {
    /** Whether a file stands at the path. */
    public static boolean fileExists(String path) {
        return new File(path).exists();
    }
}
