/*
 * Immutable bundle of five values read by position from a FieldBag, compared and hashed over seven
 * slots, of which the second and fourth are always null.
 */
package app.core;

import base.FieldBag;
import java.util.Arrays;
import checks.Equality;

public final class ConfigBundle {
    public final Holder config;
    public final Boolean enabled;
    public final WrappedKey key;
    public final Metadata primary;
    public final Metadata secondary;

    public ConfigBundle(FieldBag builder) {
        // Each cast throws ClassCastException when its slot holds a non-null value of another
        // type.
        this.config = (Holder) builder.first;
        this.enabled = (Boolean) builder.second;
        this.key = (WrappedKey) builder.third;
        this.primary = (Metadata) builder.fourth;
        this.secondary = (Metadata) builder.fifth;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ConfigBundle)) return false;
        ConfigBundle other = (ConfigBundle) obj;
        // The null pairs stand for two slots that are always empty.
        return Equality.equal(this.config, other.config)
            && Equality.equal(null, null)
            && Equality.equal(this.enabled, other.enabled)
            && Equality.equal(null, null)
            && Equality.equal(this.key, other.key)
            && Equality.equal(this.primary, other.primary)
            && Equality.equal(this.secondary, other.secondary);
    }

    @Override public int hashCode() {
        // Arrays.hashCode counts each null as 0 but still multiplies by 31, so field positions
        // shape the hash and match the slot order used in equals.
        return Arrays.hashCode(new Object[] {
            this.config, null, this.enabled, null, this.key, this.primary, this.secondary });
    }
}
