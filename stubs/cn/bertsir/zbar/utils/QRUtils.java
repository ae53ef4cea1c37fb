// Stand-in for the zbar QR library's helpers (cn.bertsir.zbar.utils.QRUtils): screen size, vibration, pinch spacing,
// file deletion, and decoding a code from a picture file with the served ZXing core library.
package cn.bertsir.zbar.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class QRUtils {
    private static final QRUtils INSTANCE = new QRUtils();

    public static final List<BarcodeFormat> BAR_CODES = Arrays.asList(BarcodeFormat.CODE_128, BarcodeFormat.CODE_39,
            BarcodeFormat.CODE_93, BarcodeFormat.CODABAR, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.ITF);

    public static QRUtils getInstance() {
        return INSTANCE;
    }

    /** Screen height in pixels. */
    public int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /** Screen width in pixels. */
    public int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /** A short vibration. */
    public void getVibrator(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
    }

    /** Distance between the first two fingers. */
    public float getFingerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /** Deletes the file at path, if any. */
    public void deleteFile(String path) {
        new File(path).delete();
    }

    /** A QR code in the picture at path, or null. */
    public String decodeQRcode(String path) {
        return decode(path, Arrays.asList(BarcodeFormat.QR_CODE), false);
    }

    /** A QR code in the picture at path, searched harder (second pass), or null. */
    public String decodeQRcodeByZxing(String path) {
        return decode(path, Arrays.asList(BarcodeFormat.QR_CODE), true);
    }

    /** A bar code in the picture at path, or null. */
    public String decodeBarcode(String path) {
        return decode(path, BAR_CODES, true);
    }

    private String decode(String path, List<BarcodeFormat> formats, boolean harder) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > 1600 || options.outHeight / sample > 1600) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Result result = decode(new RGBLuminanceSource(w, h, pixels), formats, harder);
        return result == null ? null : result.getText();
    }

    /** Decodes source with ZXing, limited to formats; null when nothing is found. */
    public static Result decode(LuminanceSource source, List<BarcodeFormat> formats, boolean harder) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        if (harder) {
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        }
        MultiFormatReader reader = new MultiFormatReader();
        try {
            BinaryBitmap image = new BinaryBitmap(harder ? new GlobalHistogramBinarizer(source) : new HybridBinarizer(source));
            return reader.decode(image, hints);
        } catch (ReaderException e) {
            return null;
        }
    }
}
