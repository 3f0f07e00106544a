/*
 * An Encoder singleton that, when the class is first initialized, runs Feature bindings 1 through
 * 7, all with Policy.DEFAULT, through Fields.annotate and Fields.describe; encode throws on every
 * input.
 */
package app.core;

import encoding.Encoder;
import encoding.EncoderContext;

import schema.Fields;

public final class CodecRegistrySeven implements Encoder {
    public static final CodecRegistrySeven INSTANCE = new CodecRegistrySeven();

    static {
        // The bindings are handled one at a time in ascending order, and the value returned by
        // describe is dropped each time.
        Fields.describe(Fields.annotate(Feature.class, new Binding(1, Policy.DEFAULT)));
        Fields.describe(Fields.annotate(Feature.class, new Binding(2, Policy.DEFAULT)));
        Fields.describe(Fields.annotate(Feature.class, new Binding(3, Policy.DEFAULT)));
        Fields.describe(Fields.annotate(Feature.class, new Binding(4, Policy.DEFAULT)));
        Fields.describe(Fields.annotate(Feature.class, new Binding(5, Policy.DEFAULT)));
        Fields.describe(Fields.annotate(Feature.class, new Binding(6, Policy.DEFAULT)));
        Fields.describe(Fields.annotate(Feature.class, new Binding(7, Policy.DEFAULT)));
    }

    @Override // Encoder
    public final void encode(Object value, Object output) {
        // For a null value, output is cast to EncoderContext and then throw null raises
        // NullPointerException; any other value raises ClassCastException.
        if (value == null) {
            EncoderContext context = (EncoderContext) output;
            throw null;
        }
        throw new ClassCastException();
    }
}
