/*
 * The library example: app/core used as a caller would use it. It fills a MetricCache through
 * ListMultimapImpl, runs StatsTask and prints what the transport received, then round-trips one
 * parcel record and prints what came back. Android's Parcel needs Robolectric, so it runs as a
 * test class that the default test run leaves out:
 *   mvn -q test -Dtest=LibraryExample -Dsurefire.failIfNoSpecifiedTests=false
 */
package example;

import android.os.Parcel;
import app.core.ConfigBundle;
import app.core.ListMultimapImpl;
import app.core.LoggingOptions;
import app.core.MessageDispatcher;
import app.core.MetricCache;
import app.core.MetricCollector;
import app.core.MetricKey;
import app.core.MetricListenerGroup;
import app.core.NamePair;
import app.core.StatsTask;
import base.FieldBag;
import config.ConfigHolder;
import event.PayloadEvent;
import java.nio.charset.StandardCharsets;
import listener.ListenerSource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import runtime.EventTransport;

@RunWith(RobolectricTestRunner.class)
public class LibraryExample {

    @Test
    public void run() {
        // Firelog event type 0 makes the dispatcher send JSON.
        MetricListenerGroup listeners =
            new MetricListenerGroup(RuntimeEnvironment.getApplication(), new LoggingOptions("example", 0));
        MetricCache cache = new MetricCache("example-cache", listeners);

        // Latencies grouped by their config: two groups under one key.
        FieldBag on = new FieldBag();
        on.second = true;
        FieldBag off = new FieldBag();
        off.second = false;
        ListMultimapImpl latencies = new ListMultimapImpl();
        latencies.put(new ConfigBundle(on), 45L);
        latencies.put(new ConfigBundle(on), 10L);
        latencies.put(new ConfigBundle(on), 20L);
        latencies.put(new ConfigBundle(off), 300L);
        MetricKey key = new MetricKey();
        cache.multimaps.put(key, latencies);

        new StatsTask(cache, key, new ListenerSource(new ConfigHolder(true))).run();

        MessageDispatcher dispatcher =
            (MessageDispatcher) ((MetricCollector) listeners.listeners.get(0)).sink;
        for (PayloadEvent event : ((EventTransport) dispatcher.jsonTransport.get()).sent) {
            System.out.println("transport received (" + event.priority + "): "
                + new String(event.payload, StandardCharsets.UTF_8));
        }
        System.out.println("key still cached: " + cache.multimaps.containsKey(key));

        Parcel parcel = Parcel.obtain();
        new NamePair("Ada", null).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        NamePair back = NamePair.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        System.out.println("parcel came back: first=" + back.first + ", second=" + back.second);
    }
}
