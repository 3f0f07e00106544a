/*
 * Sends log events as payload events through one of two transports built from a single
 * EventFactory for Destination.INSTANCE. The constructor initializes EventRuntime with the Android
 * context before asking it for that factory, and wraps each transport in a LazyValue over a
 * FactorySupplier. dispatch picks the transport by config.mode, serializes the event with toBytes
 * for that mode, and sets the priority from the event's flag.
 */
package app.core;

import android.content.Context;

import destination.Destination;

import event.EncodingName;
import event.EventPriority;
import event.PayloadEvent;

import logging.LogEvent;

import provide.LazyValue;

import runtime.EventFactory;
import runtime.EventRuntime;
import runtime.EventTransport;

import support.FactorySupplier;

public final class MessageDispatcher implements MessageSink {
    public final LazyValue defaultTransport;
    public final DispatcherConfig config;
    public LazyValue jsonTransport;

    public MessageDispatcher(Context context, DispatcherConfig config) {
        this.config = config;
        Destination destination = Destination.INSTANCE;
        EventRuntime.initialize(context);
        // initialize is called before getInstance, and both transports share the factory obtained
        // here.
        EventFactory factory = EventRuntime.getInstance().newFactory(destination);
        // the JSON transport is only set up when the destination accepts JSON
        if (Destination.ENCODINGS.contains(new EncodingName("json"))) {
            // jsonTransport stays null when the destination lacks JSON, and mode 0 events are
            // then dropped.
            this.jsonTransport = new LazyValue(new FactorySupplier(factory, 4));
        }
        // The default transport is created whatever encodings the destination lists; every mode
        // other than 0 uses it.
        this.defaultTransport = new LazyValue(new FactorySupplier(factory, 5));
    }

    @Override // MessageSink
    public final void dispatch(LogEvent logEvent) {
        // Mode 0 goes to the JSON transport and any other mode to the default one; in both paths a
        // nonzero priorityFlag sends the bytes at EventPriority.DEFAULT and zero sends them at
        // VERY_LOW.
        if (this.config.mode == 0) {
            LazyValue lazyTransport = this.jsonTransport;
            if (lazyTransport != null) {
                ((EventTransport) lazyTransport.get()).send(logEvent.priorityFlag != 0 ? new PayloadEvent(logEvent.toBytes(this.config.mode), EventPriority.DEFAULT, null) : new PayloadEvent(logEvent.toBytes(this.config.mode), EventPriority.VERY_LOW, null));
                return;
            }
            return;
        }
        ((EventTransport) this.defaultTransport.get()).send(logEvent.priorityFlag != 0 ? new PayloadEvent(logEvent.toBytes(this.config.mode), EventPriority.DEFAULT, null) : new PayloadEvent(logEvent.toBytes(this.config.mode), EventPriority.VERY_LOW, null));
    }
}
