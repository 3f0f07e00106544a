/*
 * An Encoder singleton whose class initialization passes Feature bindings 1, 2 and 3 with
 * Policy.DEFAULT through Fields.annotate and Fields.describe; encode throws for every value.
 */
package app.core;

import encoding.Encoder;
import encoding.EncoderContext;

import schema.Fields;

public final class CodecRegistryThree implements Encoder {
    public static final CodecRegistryThree INSTANCE = new CodecRegistryThree();

    static {
        Fields.describe(Fields.annotate(Feature.class, new Binding(1, Policy.DEFAULT)));
        Fields.describe(Fields.annotate(Feature.class, new Binding(2, Policy.DEFAULT)));
        Fields.describe(Fields.annotate(Feature.class, new Binding(3, Policy.DEFAULT)));
    }

    @Override // Encoder
    public final void encode(Object value, Object output) {
        // For null, the cast of output runs before throw null produces NullPointerException;
        // non-null values get ClassCastException.
        if (value == null) {
            EncoderContext context = (EncoderContext) output;
            throw null;
        }
        throw new ClassCastException();
    }
}
