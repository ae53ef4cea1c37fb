/*
 * Drops an inserted single space by returning an empty replacement; returning null for any other
 * input keeps that input unchanged.
 */
package app.camera.ui.callback;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 禁止输入空格。
 */
public final class SpaceBlockingInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        //输入的空格替换为空
        if (source.equals(" ")) {
            return "";
        }
        return null;
    }
}
