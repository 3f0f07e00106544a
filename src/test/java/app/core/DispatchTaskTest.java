/*
 * Robolectric tests for DispatchTask, which runs on the test thread with a different trailing
 * number for each kind of work. The kinds covered are: applying a zoom ratio from a finished
 * future, releasing a reference-counted resource and completing a task, chaining a continuation,
 * passing a future's outcome to a sink, taking a service binder, handing a value or typeface to a
 * consumer, and requesting a camera preview. Effects are checked through the shared seen list,
 * Robolectric's log and the objects' fields. The last test checks that ReferenceUpdater's
 * compare-and-set leaves a ResultFuture unchanged when the expected value does not match.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.os.Binder;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import async.AsyncValue;
import box.ValueBox;
import cache.ModelCache;
import cache.ResultCache;
import callback.ResultSink;
import camera.CameraSession;
import connection.ConnectionState;
import connection.ConnectionTask;
import fonts.TypefaceLoader;
import futures.TransformFuture;
import resource.RefCountedResource;
import tasks.ContinuationStep;
import tasks.ListenerEntry;
import tasks.TaskFailedException;
import tasks.TaskRecord;
import tasks.TaskRunners;
import tasks.TaskSource;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    /**
     * Every lambda records its effect here, so each test can compare the whole sequence in order.
     */
    private final List<Object> seen = new ArrayList<>();

    private ZoomAdjuster adjuster(AutoZoomController controller) {
        // The preview and callback lambdas record the ratio with a prefix, so their order is
        // visible. The 3.0 is the ratio named in the failure warning.
        return new ZoomAdjuster(controller, ratio -> seen.add("preview " + ratio), 0.5F,
                ratio -> seen.add("callback " + ratio), 3.0F);
    }

    /**
     * The future already holds its result, so its get returns at once instead of parking.
     */
    private static ResultFuture done(Object result) {
        ResultFuture future = new ResultFuture();
        future.set(result);
        return future;
    }

    @Test
    public void zoomStoresAndAppliesOnlyRatiosFromOne() {
        AutoZoomController controller = new AutoZoomController();
        ZoomAdjuster adjuster = adjuster(controller);
        // busy is set before each run, and the test expects the run to clear it whatever the
        // outcome.
        controller.busy.set(true);
        // With 0.5 the test expects controller.ratio to read 1.0, and neither the preview nor the
        // callback to be told.
        new DispatchTask(done(0.5F), adjuster, 0).run();
        assertEquals(1.0F, controller.ratio, 0F);
        assertTrue(seen.isEmpty());
        assertFalse(controller.busy.get());

        controller.busy.set(true);
        // A ratio of 2.0 is stored in current and reaches the preview first, then the callback.
        new DispatchTask(done(2.0F), adjuster, 0).run();
        assertEquals(2.0F, controller.current, 0F);
        assertEquals(List.of("preview 2.0", "callback 2.0"), seen);
        assertFalse(controller.busy.get());
        // The four-argument form prints the adjuster inside braces.
        assertEquals("DispatchTask{" + adjuster + "}", new DispatchTask(0, adjuster, null, false).toString());
    }

    @Test
    public void zoomFailureOrUnfinishedFutureLogsWarning() {
        AutoZoomController controller = new AutoZoomController();
        ResultFuture failed = new ResultFuture();
        failed.setException(new IllegalStateException("no camera"));
        // One future failed and one was never set. Each run still clears busy and logs a warning
        // under AutoZoom. The unset future gives a "Future was expected to be done" failure rather
        // than blocking the thread.
        for (ResultFuture future : List.of(failed, new ResultFuture())) {
            controller.busy.set(true);
            new DispatchTask(future, adjuster(controller), 0).run();
            assertFalse(controller.busy.get());
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AutoZoom");
        assertEquals(2, logs.size());
        assertEquals(Log.WARN, logs.get(0).type);
        assertTrue(logs.get(0).msg.endsWith("Unable to set zoom to 3.0"));
        assertEquals("no camera", logs.get(0).throwable.getMessage());
        assertTrue(logs.get(1).throwable.getMessage().startsWith("Future was expected to be done"));
        assertTrue(seen.isEmpty());
    }

    @Test
    public void releaseDropsCountClearsCachesAndCompletes() {
        // released counts release calls. Built with 2, the first run leaves release uncalled and
        // active true; the second calls it once and active turns false.
        int[] released = new int[1];
        RefCountedResource resource = new RefCountedResource(2) {
            @Override
            public void release() {
                released[0]++;
            }
        };
        for (int expected = 0; expected <= 1; expected++) {
            // Both caches are refilled on each pass so every run is checked to clear them.
            ModelCache.entries.put("m", 1);
            ResultCache.entries.put("r", 1);
            TaskSource completion = new TaskSource();
            // The inline runner makes the success listener fire during run. Each run completes the
            // task once, and the second outcome is null.
            completion.task.addSuccessListener(TaskRunners.inline, outcome -> seen.add(outcome));
            new DispatchTask(resource, completion, 1).run();
            assertEquals(expected, released[0]);
            assertEquals(expected == 0, resource.active.get());
            assertTrue(ModelCache.entries.isEmpty() && ResultCache.entries.isEmpty());
        }
        assertEquals(2, seen.size());
        assertNull(seen.get(1));
    }

    @Test
    public void continuationChainsNextTaskOutcome() {
        TaskRecord finished = new TaskRecord();
        finished.setResult("first");
        TaskRecord next = new TaskRecord();
        // The continuation records the finished task's outcome, "first", and returns next.
        // step.result stays empty until next is set, then takes "second".
        ContinuationStep step = new ContinuationStep(task -> {
            seen.add(task.outcome());
            return next;
        });
        new DispatchTask(finished, step, 2).run();
        assertEquals(List.of("first"), seen);
        assertNull(step.result.outcome());
        next.setResult("second");
        assertEquals("second", step.result.outcome());
    }

    /**
     * Runs a continuation that throws the given failure, or returns a null task, and hands back
     * step.result's outcome.
     */
    private static Object failStep(RuntimeException failure) {
        ContinuationStep step = new ContinuationStep(task -> {
            if (failure != null) {
                throw failure;
            }
            return null;
        });
        new DispatchTask(new TaskRecord(), step, 2).run();
        return step.result.outcome();
    }

    @Test
    public void continuationFailures() {
        Exception cause = new Exception("cause");
        // A TaskFailedException with an Exception cause leaves the cause itself as the outcome.
        // With an Error cause the wrapper is kept. A null task gives a NullPointerException.
        assertSame(cause, failStep(new TaskFailedException(cause)));
        TaskFailedException wrapsError = new TaskFailedException(new Error("error"));
        assertSame(wrapsError, failStep(wrapsError));
        assertTrue(failStep(null) instanceof NullPointerException);
    }

    @Test
    public void completionCallbackRunsUnderEntryLock() {
        TaskRecord task = new TaskRecord();
        task.setException(new IllegalStateException("failed"));
        // The one-element array lets the listener refer to its own entry. It records whether that
        // entry's lock is held while it runs.
        ListenerEntry[] entry = new ListenerEntry[1];
        entry[0] = new ListenerEntry(TaskRunners.inline, (tasks.CompletionListener) outcome ->
                seen.add(Thread.holdsLock(entry[0].lock) + " " + ((Exception) outcome).getMessage()));
        task.listeners.enqueue(entry[0]);
        // flush delivers the failed task's exception to the enqueued listener.
        task.flush();
        assertEquals(List.of("true failed"), seen);
    }

    @Test
    public void futureOutcomeGoesToSink() {
        ResultSink sink = new ResultSink() {
            @Override
            public void set(Object value) {
                seen.add("set " + value);
            }

            @Override
            public void setError(Throwable error) {
                seen.add("error " + error.getMessage());
            }
        };
        AsyncValue ok = new AsyncValue();
        ok.complete("value");
        AsyncValue failed = new AsyncValue();
        failed.completeExceptionally(new Exception("broken"));
        AsyncValue cancelled = new AsyncValue();
        cancelled.cancel(false);
        // Completed, failed and cancelled sources. The sink receives set or setError, and a
        // cancelled source gives no sink call but cancels its target. pending is cleared after
        // every run.
        List<TransformFuture> targets = new ArrayList<>();
        for (AsyncValue source : List.of(ok, failed, cancelled)) {
            TransformFuture target = new TransformFuture(source, sink);
            new DispatchTask(source, target, 4).run();
            assertNull(target.pending);
            targets.add(target);
        }
        assertEquals(List.of("set value", "error broken"), seen);
        assertFalse(targets.get(1).isCancelled());
        assertTrue(targets.get(2).isCancelled());
    }

    @Test
    public void serviceConnectionTakesBinderOrAborts() {
        List<Runnable> queued = new ArrayList<>();
        // execute only queues the command, so the ConnectionTask can be inspected without running
        // it.
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1) {
            @Override
            public void execute(Runnable command) {
                queued.add(command);
            }
        };
        ConnectionState connection = new ConnectionState(new ConnectionState.Client(executor));
        connection.state = 1;
        // A null binder records "Null service connection" and leaves state at 1.
        new DispatchTask(connection, null, 5).run();
        assertEquals("Null service connection", connection.failure);
        assertEquals(1, connection.state);

        Binder binder = new Binder();
        // A binder is stored on the channel, state moves to 2, and one ConnectionTask is queued
        // with sent at 0.
        new DispatchTask(connection, binder, 5).run();
        assertSame(binder, connection.channel.binder);
        assertEquals(2, connection.state);
        ConnectionTask task = (ConnectionTask) queued.get(0);
        assertSame(connection, task.connection);
        assertEquals(0, task.sent);
        executor.shutdown();
    }

    @Test
    public void valueGoesToConsumerUnlessNull() {
        // The null value is not passed on, so only "v" is recorded.
        new DispatchTask(new ValueBox(null), (consumer.ValueConsumer) seen::add, 6).run();
        new DispatchTask(new ValueBox("v"), (consumer.ValueConsumer) seen::add, 6).run();
        assertEquals(List.of("v"), seen);
    }

    @Test
    public void typefaceGoesToCallbackWhenSet() {
        TypefaceLoader loader = new TypefaceLoader();
        // Without a callback the typeface is dropped without failing; once one is set it receives
        // the typeface.
        new DispatchTask(loader, Typeface.DEFAULT, 7).run();
        loader.callback = seen::add;
        new DispatchTask(loader, Typeface.DEFAULT, 7).run();
        assertEquals(List.of(Typeface.DEFAULT), seen);
    }

    @Test
    public void cameraRequestsPreviewOnCameraThreadWhenOpen() throws Exception {
        // The single thread is named "camera" so preview requests can record where they ran.
        // Shutdown and awaitTermination make sure all posted work finishes before the asserts.
        ExecutorService thread = Executors.newSingleThreadExecutor(r -> new Thread(r, "camera"));
        CameraSession closed = new CameraSession(thread, false);
        new DispatchTask(null, closed, 8).run();
        CameraSession open = new CameraSession(thread, true);
        new DispatchTask(null, open, 9).run();
        thread.shutdown();
        assertTrue(thread.awaitTermination(5, TimeUnit.SECONDS));
        assertTrue(closed.previewRequests.isEmpty());
        assertEquals(List.of("26 on camera"), open.previewRequests);
        // The closed session logs this debug message under tag "d" and requests no preview.
        assertEquals("Camera is closed, not requesting preview", ShadowLog.getLogsForTag("d").get(0).msg);
    }

    @Test
    public void referenceUpdaterCompareAndSetMismatchChangesNothing() {
        ReferenceUpdater updater = new ReferenceUpdater();
        ResultFuture control = new ResultFuture();
        Waiter waiter = new Waiter();
        // Every expected value differs from the null fields, so each compare-and-set fails and all
        // three fields stay null. An expected null then succeeds.
        assertFalse(updater.casSignal(control, Signal.SENTINEL, null));
        assertFalse(updater.casValue(control, "other", "update"));
        assertFalse(updater.casWaiter(control, waiter, Waiter.SENTINEL));
        assertNull(control.signal);
        assertNull(control.value);
        assertNull(control.waiter);
        assertTrue(updater.casWaiter(control, null, waiter));
    }
}
