/*
 * Null-tolerant equality: two nulls are equal, one null is not, otherwise a.equals(b).
 */
package mobile.ble.weather.util;

public class Objects {
    public static boolean equals(Object a, Object b) {
        if (a == null) {
            return b == null;
        }

        if (b == null) {
            return false;
        }

        return a.equals(b);
    }
}
