/*
 * Static helpers that close groups of streams and read a whole InputStream into a String or a byte
 * array. Both readers attempt to close the source stream through closeIO when done, whether or not
 * reading succeeded.
 */
package com.galsania.avlib.utils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * @detailed:文件工具
 */

public class FileUtils {

    /**
     * 关闭所有io流
     *
     * @param closeables 可关闭对象
     */
    public static boolean closeIO(Closeable... closeables) {
        // A null or empty argument returns false and null entries are skipped; the first
        // IOException is logged and returns false, leaving later entries unclosed; otherwise true.
        if (closeables != null && closeables.length > 0) {
            for (Closeable closeable : closeables) {
                if (closeable != null) {
                    try {
                        closeable.close();
                    } catch (IOException e) {
                        LogUtils.exception(e);
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 输入流转String
     *
     * @param inputStream 输入流
     */
    public static String input2String(InputStream inputStream) {
        if (inputStream == null)
            return null;

        // This uses the platform default charset. Line breaks are kept as read. On a read error
        // null is returned.
        BufferedReader reader  = new BufferedReader(new InputStreamReader(inputStream  ));
        StringBuilder  builder = new StringBuilder();
        try {
            // Reads up to 1024 chars per call and appends only the n actually read.
            char[]         temp    = new char[1024];
            int            n;
            while ((n = reader.read(temp)) != -1) {
                builder.append(temp, 0, n);
            }
        } catch (IOException e) {
            LogUtils.exception(e);
            return null;
        } finally {
            // Closing is attempted on success and failure alike, so callers must not use the
            // stream afterwards.
            closeIO(inputStream, reader);
        }
        return builder.toString();
    }

    /**
     * 输入流转byte数组
     *
     * @param inputStream 输入流
     */
    public static byte[] input2byte(InputStream inputStream) {

        byte[] result = null;
        if (inputStream == null)
            return result;
        BufferedInputStream       bufferedInputStream = new BufferedInputStream(inputStream);
        ByteArrayOutputStream     byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            int b;
            // Copies one byte per read call; the BufferedInputStream keeps most of these calls
            // from reaching the source stream.
            while ((b = bufferedInputStream.read()) != -1) {
                byteArrayOutputStream.write(b);
            }
            result = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            // On a read error result stays null, so any bytes already copied are dropped.
            LogUtils.exception(e);
        } finally {
            closeIO(inputStream, bufferedInputStream, byteArrayOutputStream);

        }
        return result;
    }


}
