/*
 * Wraps one Metadata value taken from a MapBuilder, with equality and hashing based on that value
 * alone.
 */
package app.core;

import builders.MapBuilder;
import java.util.Arrays;
import checks.Equality;

public final class WrappedKey {
    public final Metadata key;

    public WrappedKey(MapBuilder builder) {
        this.key = (Metadata) builder.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof WrappedKey)) return false;
        WrappedKey other = (WrappedKey) obj;
        return Equality.equal(this.key, other.key);
    }

    /**
     * Arrays.hashCode of one element gives 31 plus the key's hash, or 31 when key is null.
     */
    @Override public int hashCode() { return Arrays.hashCode(new Object[] { key }); }
}
