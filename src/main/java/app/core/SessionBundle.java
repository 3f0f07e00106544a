/*
 * Holds five values copied by position from a FieldBag: session state, a wrapped key, two Metadata
 * entries and an endpoint.
 */
package app.core;

import base.FieldBag;

public final class SessionBundle {
    public final SessionState sessionKey;
    public final WrappedKey wrappedKey;
    public final Metadata primaryMeta;
    public final Metadata secondaryMeta;
    public final Endpoint endpoint;

    public SessionBundle(FieldBag builder) {
        // Each cast throws ClassCastException if its slot holds a non-null value of another type.
        this.sessionKey = (SessionState) builder.first;
        this.wrappedKey = (WrappedKey) builder.second;
        this.primaryMeta = (Metadata) builder.third;
        this.secondaryMeta = (Metadata) builder.fourth;
        this.endpoint = (Endpoint) builder.fifth;
    }
}
