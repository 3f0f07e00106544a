/* Stand-in for an outside library's null-safe equality check. */
package util;

public final class Equality {
    private Equality() {}

    /** checks.Equality.equal under another name: true when both are null, or when a equals b. */
    public static boolean equal(Object a, Object b) {
        return checks.Equality.equal(a, b);
    }
}
