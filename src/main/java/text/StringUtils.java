/*
 * Concatenates three strings in order, with no separator between them.
 */
package text;

/**
 * String joining used when building search addresses.
 */
public class StringUtils {

    // Joins three parts in order; a null part reads "null", as with +
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
