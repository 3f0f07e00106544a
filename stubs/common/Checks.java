/* Stand-in for an outside library's text for index errors. */
package common;

public final class Checks {
    private Checks() {}

    /** Message saying that index is out of range for size. */
    public static String indexMessage(int index, int size, String name) {
        return name + " " + index + " out of range for size " + size;
    }
}
