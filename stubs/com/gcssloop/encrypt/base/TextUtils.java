/* Stand-in for the encrypt library of GcsSloop (com.gcssloop.encrypt, not served): its text helpers, handing on to
   android.text.TextUtils. */
package com.gcssloop.encrypt.base;

public class TextUtils {
    public static boolean isEmpty(CharSequence text) {
        return android.text.TextUtils.isEmpty(text);
    }
}
