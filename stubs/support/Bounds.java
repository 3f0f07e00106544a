/* Stand-in for an outside library's index check. */
package support;

import common.Checks;

public final class Bounds {
    private Bounds() {}

    /** Answers index, or throws IndexOutOfBoundsException unless 0 <= index < size. */
    public static int checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(Checks.indexMessage(index, size, "index"));
        }
        return index;
    }
}
