/* Stand-in for an outside library's supplier of transports: kind 4 gives JSON, any other text. */
package support;

import event.EncodingName;
import java.util.function.Supplier;
import runtime.EventFactory;

public final class FactorySupplier implements Supplier {
    public final EventFactory factory;
    public final int kind;

    public FactorySupplier(EventFactory factory, int kind) {
        this.factory = factory;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return factory.newTransport(new EncodingName(kind == 4 ? "json" : "text"));
    }
}
