/*
 * Null-tolerant emptiness checks on strings, plus whitespace trimming.
 */
package pro.zensatro.zensatro.support.utils;

public class StringUtils {

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNonEmpty(String value) {
        return !isEmpty(value);
    }

    /**
     * The message must not be null; trim removes leading and trailing whitespace.
     */
    public static String trimMessage(String message) {
        return message.trim();
    }
}
