/*
 * Tests for StatsTask and the path its snapshots take. Values filed per group in a MetricCache
 * multimap are summarised into one MetricRecord per group and posted to the cache's listener.
 * Through a MetricListenerGroup, a MetricCollector's MessageDispatcher then writes them to a JSON
 * transport or a default transport, chosen by the LoggingOptions mode. Helpers build config
 * groups, fill the cache, run a task and read what each transport sent.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import base.FieldBag;
import config.ConfigHolder;
import event.EventPriority;
import event.PayloadEvent;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import listener.ListenerSource;
import model.MetricBuilder;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import runtime.EventTransport;
import snapshot.MetricSnapshot;

@RunWith(RobolectricTestRunner.class)
public class MetricsTest {

  /**
   * The FieldBag's second field is the flag that the JSON form shows as "enabled". Two bundles
   * built with the same flag compare equal, so a group can be rebuilt to match one already stored.
   */
  private static ConfigBundle group(boolean enabled) {
    FieldBag bag = new FieldBag();
    bag.second = enabled;
    return new ConfigBundle(bag);
  }

  /**
   * The key's multimap is created on first use, and later calls append to it.
   */
  private static ListMultimapImpl fill(MetricCache cache, MetricKey key, Object group, long... values) {
    ListMultimapImpl multimap = cache.multimaps.computeIfAbsent(key, k -> new ListMultimapImpl());
    for (long value : values) {
      multimap.put(group, value);
    }
    return multimap;
  }

  /**
   * The flag given to ConfigHolder decides between TYPE_THICK and TYPE_THIN for this run.
   */
  private static void runStats(MetricCache cache, MetricKey key, boolean thick) {
    new StatsTask(cache, key, new ListenerSource(new ConfigHolder(thick))).run();
  }

  /**
   * The dispatcher is read from the group's first listener.
   */
  private static MessageDispatcher dispatcher(MetricListenerGroup listeners) {
    return (MessageDispatcher) ((MetricCollector) listeners.listeners.get(0)).sink;
  }

  private static List<PayloadEvent> sent(Object lazyTransport) {
    return ((EventTransport) ((provide.LazyValue) lazyTransport).get()).sent;
  }

  private static String text(PayloadEvent event) {
    return new String(event.payload, StandardCharsets.UTF_8);
  }

  @Test
  public void statsTaskPostsOneSnapshotPerGroupAndDropsTheKey() {
    List<MetricSnapshot> snapshots = new ArrayList<>();
    MetricCache cache = new MetricCache("latency", snapshots::add);
    MetricKey key = new MetricKey();
    ListMultimapImpl multimap = fill(cache, key, group(true), 10, 45, 20);
    fill(cache, key, group(false), -1);

    runStats(cache, key, true);

    assertEquals(2, snapshots.size());
    MetricRecord first = (MetricRecord) snapshots.get(0).builder.record;
    assertEquals(group(true), first.key);
    assertEquals(Integer.valueOf(3), first.count);
    MetricStats stats = first.stats;
    assertEquals(25, stats.mean);
    // The values 10, 45 and 20 give a count of 3 and a mean of 75 / 3 = 25. Sorted they are 10,
    // 20, 45, so min and p25 are 10, p50 is 20, and p75 and max are 45.
    assertEquals(
        Arrays.asList(10L, 10L, 20L, 45L, 45L),
        Arrays.asList(stats.min, stats.p25, stats.p50, stats.p75, stats.max));
    // The sign bit is cleared: -1 is stored as Long.MAX_VALUE.
    MetricRecord second = (MetricRecord) snapshots.get(1).builder.record;
    // The -1 group yields its own snapshot with Long.MAX_VALUE as both mean and min.
    assertEquals(Long.MAX_VALUE, second.stats.mean);
    assertEquals(Long.MAX_VALUE, second.stats.min);
    // Sorting worked on a copy; the key's values are dropped from the cache.
    assertEquals(Arrays.asList(10L, 45L, 20L), multimap.map.get(group(true)));
    assertFalse(cache.multimaps.containsKey(key));
  }

  @Test
  public void snapshotsReachTheJsonTransport() throws Exception {
    MetricListenerGroup listeners =
        new MetricListenerGroup(RuntimeEnvironment.getApplication(), new LoggingOptions("lib", 0));
    MetricCache cache = new MetricCache("latency", listeners);
    MetricKey key = new MetricKey();
    fill(cache, key, group(true), 10, 20, 45);

    runStats(cache, key, true);

    MessageDispatcher dispatcher = dispatcher(listeners);
    List<PayloadEvent> json = sent(dispatcher.jsonTransport);
    assertEquals(1, json.size());
    // A snapshot from a run arrives at VERY_LOW priority.
    assertEquals(EventPriority.VERY_LOW, json.get(0).priority);
    JSONObject message = new JSONObject(text(json.get(0)));
    assertEquals("TYPE_THICK", message.getString("type"));
    JSONObject record = message.getJSONObject("record");
    assertEquals(3, record.getInt("count"));
    assertEquals(25, record.getJSONObject("stats").getLong("mean"));
    assertEquals(45, record.getJSONObject("stats").getLong("max"));
    assertTrue(record.getJSONObject("key").getBoolean("enabled"));
    // Mode 0 leaves the default transport unused.
    assertTrue(sent(dispatcher.defaultTransport).isEmpty());
  }

  @Test
  public void thickModeIsReadForEachRun() {
    List<MetricSnapshot> snapshots = new ArrayList<>();
    MetricCache cache = new MetricCache("latency", snapshots::add);
    MetricKey key = new MetricKey();
    // The key is refilled after each run because a run drops it from the cache.
    fill(cache, key, group(true), 5);
    runStats(cache, key, true);
    fill(cache, key, group(true), 5);
    runStats(cache, key, false);

    assertEquals(MetricType.TYPE_THICK, snapshots.get(0).builder.type);
    assertEquals(MetricType.TYPE_THIN, snapshots.get(1).builder.type);
  }

  @Test
  public void otherModesUseTheDefaultTransport() {
    MetricListenerGroup listeners =
        new MetricListenerGroup(RuntimeEnvironment.getApplication(), new LoggingOptions("lib", 1));
    MetricCache cache = new MetricCache("latency", listeners);
    MetricKey key = new MetricKey();
    fill(cache, key, group(false), 10, 20, 45);

    runStats(cache, key, false);

    MessageDispatcher dispatcher = dispatcher(listeners);
    List<PayloadEvent> other = sent(dispatcher.defaultTransport);
    assertEquals(1, other.size());
    String body = text(other.get(0));
    assertTrue(body, body.contains("type: TYPE_THIN") && body.contains("count: 3"));
    assertTrue(body, body.contains("mean: 25") && body.contains("max: 45"));
    assertTrue(sent(dispatcher.jsonTransport).isEmpty());
  }

  @Test
  public void priorityFlagPicksDefaultOnBothTransports() {
    // Mode 0 uses the JSON transport and mode 2 the default transport. On both, a snapshot built
    // with 1 is sent at DEFAULT priority and one built with 0 at VERY_LOW.
    for (int mode : new int[] {0, 2}) {
      MetricCollector collector =
          new MetricCollector(RuntimeEnvironment.getApplication(), new LoggingOptions("lib", mode));
      MessageDispatcher dispatcher = (MessageDispatcher) collector.sink;
      MetricBuilder builder = new MetricBuilder(15);
      builder.type = MetricType.TYPE_THIN;

      collector.accept(new MetricSnapshot(builder, 1));
      collector.accept(new MetricSnapshot(builder, 0));

      List<PayloadEvent> events =
          sent(mode == 0 ? dispatcher.jsonTransport : dispatcher.defaultTransport);
      assertEquals(EventPriority.DEFAULT, events.get(0).priority);
      assertEquals(EventPriority.VERY_LOW, events.get(1).priority);
    }
  }
}
