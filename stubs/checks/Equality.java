/* Stand-in for an outside library's precondition and equality checks. */
package checks;

public final class Equality {
    private Equality() {
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
