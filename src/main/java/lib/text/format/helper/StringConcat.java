package lib.text.format.helper;

/** Joins a prefix and a number into one string, e.g. ("0", 7) gives "07". */
public class StringConcat {

    public static String concat(String prefix, int value) {
        return prefix + value;
    }
}
