/*
 * Small stand-in for android.databinding.DynamicUtil, the helper class that the data-binding
 * compiler generates for an app. The data-binding runtime on the class path does not hold it, so
 * this file gives the one method the checked-in bindings call.
 */
package android.databinding;

public final class DynamicUtil {

    private DynamicUtil() {
    }

    /**
     * false for null, otherwise the boolean value.
     */
    public static boolean safeUnbox(java.lang.Boolean boxed) {
        return boxed == null ? false : boxed;
    }
}
