/* Stand-in for an outside library's source of listener settings, holding an untyped config. */
package listener;

public final class ListenerSource {
    public final Object config;

    public ListenerSource(Object config) {
        this.config = config;
    }
}
