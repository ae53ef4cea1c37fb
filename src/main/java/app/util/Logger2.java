package app.util;

import java.io.File;

/** Builds file paths and tells whether a file is there. */
public class Logger2 {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }
}
