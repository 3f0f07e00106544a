/*
 * Settings of a MessageDispatcher: mode 0 sends JSON, any other mode the default encoding.
 */
package app.core;

public final class DispatcherConfig {
    public final int mode;

    public DispatcherConfig(LoggingOptions options) {
        this.mode = options.firelogEventType;
    }
}
