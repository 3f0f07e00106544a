/* Stand-in for an outside library's null-safe equality check. */
package util;

public final class Equality {
    private Equality() {}

    /** True when both are null, or when a equals b. */
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
