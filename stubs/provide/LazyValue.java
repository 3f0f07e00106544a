/* Stand-in for an outside library's lazy value: asks its supplier once, on the first get. */
package provide;

import java.util.function.Supplier;

public final class LazyValue {
    private Supplier supplier;
    private Object value;

    public LazyValue(Supplier supplier) {
        this.supplier = supplier;
    }

    public synchronized Object get() {
        if (supplier != null) {
            value = supplier.get();
            supplier = null;
        }
        return value;
    }
}
