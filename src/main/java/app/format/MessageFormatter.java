/*
 * String joins the kiosk screens use to build their texts.
 */
package app.format;

public final class MessageFormatter {
    public static String concat(String first, String second) {
        return first + second;
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
