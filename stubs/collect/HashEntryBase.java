/* Stand-in for an outside library's Map.Entry base: equality, hash and text from key and value. */
package collect;

import java.util.Map;
import java.util.Objects;

public abstract class HashEntryBase implements Map.Entry {
    /** The arguments only tag the subclass; they change no behaviour. */
    public HashEntryBase(int tag, boolean flag) {}

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Map.Entry)) {
            return false;
        }
        Map.Entry that = (Map.Entry) object;
        return Objects.equals(getKey(), that.getKey()) && Objects.equals(getValue(), that.getValue());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getKey()) ^ Objects.hashCode(getValue());
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
