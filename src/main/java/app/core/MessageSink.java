/*
 * Receiver of log events, one at a time.
 */
package app.core;

import logging.LogEvent;

public interface MessageSink {
    void dispatch(LogEvent logEvent);
}
