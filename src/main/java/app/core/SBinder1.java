package app.core;

import encoding.EncoderContext;
import encoding.Encoder;
import support.FieldProperties;

public final class SBinder1 implements Encoder {

    /**
     * The field initializer runs before the static block, because initializers run in textual
     * order. INSTANCE therefore exists before any descriptor is built.
     */
    public static final SBinder1 INSTANCE = new SBinder1();

    static {
        // Builds the field descriptors by tag; the results are not kept.
        FieldProperties.seal(FieldProperties.of(Feature.class, new Binding(1, Policy.DEFAULT)));
        FieldProperties.seal(FieldProperties.of(Feature.class, new Binding(2, Policy.DEFAULT)));
        FieldProperties.seal(FieldProperties.of(Feature.class, new Binding(3, Policy.DEFAULT)));
        FieldProperties.seal(FieldProperties.of(Feature.class, new Binding(4, Policy.DEFAULT)));
        FieldProperties.seal(FieldProperties.of(Feature.class, new Binding(5, Policy.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        // Nothing is encoded: a null object fails with a null throw, any other with a wrong type.
        if (obj == null) {
            // A context of the wrong type fails at this cast, before the null throw.
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
