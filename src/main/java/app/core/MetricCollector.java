/*
 * Turns each snapshot into a LogEvent and hands it to a MessageDispatcher, whose mode is the options'
 * firelogEventType.
 */
package app.core;

import android.content.Context;
import logging.LogEvent;
import snapshot.MetricSnapshot;

/** Sends every snapshot it receives to the log. */
public final class MetricCollector implements MetricListener {

  public final MessageSink sink;

  public MetricCollector(Context context, LoggingOptions options) {
    sink = new MessageDispatcher(context, new DispatcherConfig(options));
  }

  @Override
  public void accept(MetricSnapshot snapshot) {
    sink.dispatch(new LogEvent(snapshot));
  }
}
