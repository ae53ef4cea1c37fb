/*
 * Renders text as a QR code bitmap: ZXing's QRCodeWriter builds a module matrix at the requested
 * size, and each cell of that matrix becomes one of two ARGB colours in the bitmap. The short
 * overload uses UTF-8, error correction "H", margin "2", and black on white.
 */
package com.quavador.dca.skill;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeGenerator {
    public static Bitmap createQrCode(String content, int width, int height) {
        return createQrCode(content, width, height, "UTF-8", "H", "2", Color.BLACK, Color.WHITE);
    }


    public static Bitmap createQrCode(String content, int width, int height, String character_set, String error_correction,
                                      String margin, int color_black, int color_white) {

        // Null or empty content and negative sizes return null instead of throwing. A
        // WriterException also ends in null, after its stack trace is printed.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        if (width < 0 || height < 0) {
            return null;
        }
        try {
            Hashtable<EncodeHintType, String> hints = new Hashtable();
            // A hint is added only when its string is non-empty, so the writer uses its own
            // default for any hint left out.
            if (!TextUtils.isEmpty(character_set)) {
                hints.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            if (!TextUtils.isEmpty(error_correction)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            }

            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Pixels are stored row by row: cell (x, y) goes to index y * width + x. For example,
            // (3, 2) in a 100-wide image is index 203, which matches the stride of width passed to
            // setPixels.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = color_black;
                    } else {
                        pixels[y * width + x] = color_white;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;

        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
}
