/*
 * An Encoder singleton whose class initialization registers one Feature binding, tag 1 with
 * Policy.DEFAULT, via Fields.annotate and Fields.describe; encode throws on every input.
 */
package app.core;

import encoding.Encoder;
import encoding.EncoderContext;

import schema.Fields;

public final class CodecRegistryOne implements Encoder {
    public static final CodecRegistryOne INSTANCE = new CodecRegistryOne();

    static {
        Fields.describe(Fields.annotate(Feature.class, new Binding(1, Policy.DEFAULT)));
    }

    @Override // Encoder
    public final void encode(Object value, Object output) {
        // Null throws NullPointerException after the cast of output; anything else throws
        // ClassCastException.
        if (value == null) {
            EncoderContext context = (EncoderContext) output;
            throw null;
        }
        throw new ClassCastException();
    }
}
