/* Stand-in for an outside library's argument check on text. */
package validation;

public final class Require {
    private Require() {}

    /** Throws IllegalArgumentException with the given message when text is null or empty. */
    public static void notEmpty(String text, String message) {
        if (text == null || text.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }
}
