/* Stand-in for an outside library's message formatting. */
package support;

import java.util.Locale;

public final class Messages {
    private Messages() {
    }

    /** Puts the arguments in place of the %s marks of template. */
    public static String format(String template, Object... args) {
        return String.format(Locale.ROOT, template, args);
    }
}
