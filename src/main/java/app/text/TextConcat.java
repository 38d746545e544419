/*
 * Joins text around a number, so join("Page ", 3, "") gives "Page 3".
 */
package app.text;

public class TextConcat {
    public static String join(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }
}
