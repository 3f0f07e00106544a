/*
 * Holds session fields that cannot change, copied once from a SessionStateBuilder; each field is
 * boxed and can hold null.
 */
package app.core;

import common.SessionStateBuilder;

public final class SessionState {

    public final Long expiresAt;
    public final Holder holder;
    public final Boolean enabled;
    public final Boolean visible;
    public final Boolean locked;

    /**
     * Each builder value is cast to its field type, so a value of another type throws
     * ClassCastException here.
     */
    public SessionState(SessionStateBuilder builder) {
        this.expiresAt = (Long) builder.expiresAt;
        this.holder = (Holder) builder.holder;
        this.enabled = (Boolean) builder.enabled;
        this.visible = (Boolean) builder.visible;
        this.locked = (Boolean) builder.locked;
    }
}
