/*
 * Returns the index of the last element equal to value after both are trimmed, or -1 if none
 * matches.
 */
package net.mirerex.afanti.util;

public class ArrayUtils {
    public static int indexOf(String[] array, String value) {
        int pos = -1;
        for (int i = 0; i < array.length; i++) {
            if (array[i].trim().equals(value.trim())) pos = i;
        }
        return pos;
    }
}
