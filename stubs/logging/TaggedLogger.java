/* Stand-in for an outside library's logger that carries a log tag. */
package logging;

public final class TaggedLogger {
    public final String tag;

    public TaggedLogger(String tag) {
        this.tag = tag;
    }

    /** Prefixes message with the tag. */
    public String format(String message) {
        return "[" + tag + "] " + message;
    }
}
