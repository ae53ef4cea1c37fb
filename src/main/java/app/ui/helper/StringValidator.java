/*
 * Static string checks: blank detection, a nickname pattern and a plain decimal number pattern.
 */
package app.ui.helper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * describe: The util
 */
public class StringValidator {
    /**
     * 编码字典
     */
    private static final char[] base64EncodeChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    public static boolean isBlank(String value) {
        // trim removes leading and trailing characters up to and including the space, so "  "
        // counts as blank.
        return value == null || "".equals(value.trim());
    }

    /**
     * 昵称：由1~20个汉字、字母（区分大小写）、数字、空白或“_、|”组成
     *
     * @param name 昵称
     * @return 昵称是否符合规则
     */
    public static boolean isValidName(String name) {
        Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5_a-zA-Z0-9_|\\s]{1,20}");
        // matches() must cover the whole string, and a null name throws NullPointerException.
        Matcher matcher = pattern.matcher(name);
        return matcher.matches();
    }

    /**
     * double类型数据校验
     * @param str  原始数据
     * @return 是否合法
     */
    public static boolean isNumeric(String str){
        // At least one digit is needed after an optional dot: "12", ".5" and "3.14" pass, while
        // "5.", "-1" and an empty string fail.
        Pattern pattern = Pattern.compile("[0-9]*\\.?[0-9]+");
        Matcher isNum = pattern.matcher(str);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }

}
