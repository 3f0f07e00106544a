/*
 * Runs one of nine small jobs chosen by kind, each casting source and target to the types that job
 * expects, so a task built with the wrong pair fails with ClassCastException when run. Kind 0
 * applies a zoom ratio read from a finished future, 1 drops a reference and clears two caches, 2
 * chains a task continuation, 3 delivers a completion callback, and 4 copies a future's outcome to
 * a sink. Kind 5 finishes a service connection, 6 and 7 forward a value to a consumer or callback,
 * and any other kind submits a follow-up action to an open camera session.
 */
package app.core;

import android.graphics.Typeface;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;

import actions.DeferredAction;
import async.AsyncValue;
import box.ValueBox;
import cache.ModelCache;
import cache.ResultCache;
import callback.ResultSink;
import camera.CameraSession;
import checks.Equality;
import connection.ConnectionState;
import connection.ConnectionTask;
import consumer.ValueConsumer;
import exec.InlineExecutor;
import fonts.TypefaceLoader;
import futures.ChainedFuture;
import futures.FutureResults;
import futures.TransformFuture;
import holder.ValueNode;
import ipc.RemoteChannel;
import resource.RefCountedResource;
import support.Messages;
import tasks.CompletionListener;
import tasks.ContinuationStep;
import tasks.ListenerEntry;
import tasks.TaskFailedException;
import tasks.TaskHandle;
import tasks.TaskRecord;
import tasks.TaskRunners;
import tasks.TaskSource;
import text.TypefaceCallback;

public final class DispatchTask implements Runnable {
    /**
     * Picks the branch in run and toString; 0 to 7 have their own cases and every other value
     * falls to the camera branch.
     */
    public final int kind;
    public final Object source;
    public final Object target;

    @Override
    public final void run() {
        Throwable failure = null;
        switch (this.kind) {
            case 0:
                Object value = ((ResultFuture) this.source).value;
                // A failure already stored in the future skips get and goes straight to logZoomFailure.
                if (value instanceof FutureFailure) {
                    failure = ((FutureFailure) value).cause;
                }
                if (failure == null) {
                    Object result;
                    try {
                        ObservableFuture future = (ResultFuture) this.source;
                        // get runs only on a finished future, so the loop below does not block; an
                        // unfinished one reaches logZoomFailure as an IllegalStateException.
                        if (!future.isDone()) {
                            throw new IllegalStateException(Messages.format("Future was expected to be done: %s", future));
                        }
                        // Waits without giving up on interrupts, restoring the interrupt flag afterwards.
                        int interruptFlag = 0;
                        while (true) {
                            try {
                                result = future.get();
                            } catch (InterruptedException e) {
                                interruptFlag = 1;
                                continue;
                            } catch (Throwable e) {
                                if (interruptFlag != 0) {
                                    Thread.currentThread().interrupt();
                                }
                                // After the flag is restored the error goes to the catches below,
                                // where an ExecutionException is unwrapped to its cause before
                                // logZoomFailure.
                                throw e;
                            }
                            if (interruptFlag != 0) {
                                Thread.currentThread().interrupt();
                            }
                            break;
                        }
                    } catch (ExecutionException e) {
                        ((ZoomAdjuster) this.target).logZoomFailure(e.getCause());
                        return;
                    } catch (Throwable e) {
                        ((ZoomAdjuster) this.target).logZoomFailure(e);
                        return;
                    }
                    ZoomAdjuster adjuster = (ZoomAdjuster) this.target;
                    Float ratio = (Float) result;
                    // Ratios below 1 are neither stored nor applied: 0.5 leaves state untouched,
                    // while 2.0 is written and refreshed under guard and then applied; in both
                    // cases busy is reset to false.
                    if (ratio >= 1.0F) {
                        AutoZoomController state = adjuster.controller;
                        synchronized (state.guard) {
                            state.ratio = ratio;
                            state.refresh(false);
                        }
                        adjuster.controller.apply(adjuster.preview, adjuster.stepSize, ratio, adjuster.callback);
                    }
                    adjuster.controller.busy.set(false);
                } else {
                    ((ZoomAdjuster) this.target).logZoomFailure(failure);
                }
                return;
            case 1:
                RefCountedResource resource = (RefCountedResource) this.source;
                TaskSource completion = (TaskSource) this.target;
                // A count of 2 drops to 1 and nothing is released, while 1 drops to 0, releasing
                // the resource and then clearing active; checkState fails below zero.
                int decrementAndGet = resource.refCount.decrementAndGet();
                Equality.checkState(decrementAndGet >= 0);
                if (decrementAndGet == 0) {
                    resource.release();
                    resource.active.set(false);
                }
                // Both caches are cleared and completion receives a null result on every call,
                // whatever the count.
                ModelCache.entries.clear();
                ResultCache.entries.clear();
                completion.setResult(null);
                return;
            case 2:
                ContinuationStep step = (ContinuationStep) this.target;
                TaskRecord record = step.result;
                TaskHandle next;
                try {
                    next = (TaskHandle) step.continuation.then((TaskHandle) this.source);
                } catch (TaskFailedException taskFailed) {
                    // A TaskFailedException is unwrapped when its cause is an Exception and
                    // otherwise recorded itself; any other Exception is recorded as is, and each
                    // case ends the step.
                    if (taskFailed.getCause() instanceof Exception) {
                        record.setException((Exception) taskFailed.getCause());
                        return;
                    } else {
                        record.setException(taskFailed);
                        return;
                    }
                } catch (Exception exception) {
                    record.setException(exception);
                    return;
                }
                // A null next task fails step with a NullPointerException instead of leaving it
                // waiting.
                if (next == null) {
                    step.fail(new NullPointerException("Continuation returned null"));
                } else {
                    // step is attached to the next task through the inline executor as a success
                    // listener, a failure listener and a queued ListenerEntry, and then the record
                    // is flushed.
                    InlineExecutor executor = TaskRunners.inline;
                    next.addSuccessListener(executor, step);
                    next.addFailureListener(executor, step);
                    TaskRecord nextRecord = (TaskRecord) next;
                    ListenerEntry entry = new ListenerEntry(executor, step);
                    nextRecord.listeners.enqueue(entry);
                    nextRecord.flush();
                }
                return;
            case 3:
                // The listener runs while the entry's lock is held, so it cannot overlap other
                // code that locks the same object.
                synchronized (((ListenerEntry) this.target).lock) {
                    ((CompletionListener) ((ListenerEntry) this.target).listener).onComplete(((TaskHandle) this.source).outcome());
                }
                return;
            case 4:
                try {
                    ChainedFuture chained = (TransformFuture) this.target;
                    // Reads the source's finished outcome; if no sink is set, the outcome is
                    // dropped.
                    Object outcome = FutureResults.getDone((AsyncValue) this.source);
                    ResultSink sink = chained.sink;
                    if (sink != null) {
                        sink.set(outcome);
                    }
                } catch (CancellationException unused) {
                    ((TransformFuture) this.target).cancel(false);
                } catch (ExecutionException e) {
                    // A cancelled source cancels target without interrupting it; an execution
                    // failure passes its cause to setError when a sink is set.
                    ChainedFuture failed = (TransformFuture) this.target;
                    Throwable cause = e.getCause();
                    ResultSink failedSink = failed.sink;
                    if (failedSink != null) {
                        failedSink.setError(cause);
                    }
                } finally {
                    ((TransformFuture) this.target).pending = null;
                }
                // By this point the finally block has cleared pending on every path, including
                // exceptions thrown by getDone.
                return;
            case 5:
                ConnectionState connection = (ConnectionState) this.source;
                IBinder iBinder = (IBinder) this.target;
                // Everything runs under the connection's monitor; a null binder or a
                // RemoteException while wrapping it aborts the connection with a message and
                // leaves state unchanged.
                synchronized (connection) {
                    if (iBinder == null) {
                        connection.abort("Null service connection");
                    } else {
                        try {
                            connection.channel = new RemoteChannel(iBinder);
                        } catch (RemoteException remoteException) {
                            connection.abort(remoteException.getMessage());
                            return;
                        }
                        // state becomes 2 only after the channel exists; then a ConnectionTask
                        // with argument 0 is queued on the client's executor.
                        connection.state = 2;
                        ((ScheduledExecutorService) connection.client.executor).execute(new ConnectionTask(connection, 0));
                    }
                }
                return;
            case 6:
                ValueBox box = (ValueBox) this.source;
                ValueConsumer consumer = (ValueConsumer) this.target;
                Object content = box.content;
                // A null content is skipped, so consumer is never called with null.
                if (content != null) {
                    consumer.accept(content);
                    return;
                }
                return;
            case 7:
                TypefaceLoader loader = (TypefaceLoader) this.source;
                Typeface typeface = (Typeface) this.target;
                TypefaceCallback typefaceCallback = loader.callback;
                // With no callback set on loader, the typeface is discarded.
                if (typefaceCallback != null) {
                    typefaceCallback.onTypefaceLoaded(typeface);
                    return;
                }
                return;
            default:
                CameraSession session = (CameraSession) this.target;
                // A closed session only logs; an open one gets a DeferredAction wrapping this
                // task, with argument 26, on its camera thread.
                if (session.open) {
                    session.cameraThread.submit(new DeferredAction(this, 26));
                } else {
                    Log.d("d", "Camera is closed, not requesting preview");
                }
                return;
        }
    }

    /**
     * For kind 0 the text comes from a RecordBuilder named after this class, with the adjuster
     * appended at its tail; other kinds use Object.toString.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                RecordBuilder recordBuilder = new RecordBuilder(DispatchTask.class.getSimpleName());
                ZoomAdjuster adjuster = (ZoomAdjuster) this.target;
                ValueNode node = new ValueNode(24);
                ((ValueNode) recordBuilder.tail).next = node;
                recordBuilder.tail = node;
                node.item = adjuster;
                return recordBuilder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Takes kind first and target before source; the boolean is not stored, so both constructors
     * build the same task from the same values.
     */
    public DispatchTask(int kind, Object target, Object source, boolean ignored) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    public DispatchTask(Object source, Object target, int kind) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }
}
