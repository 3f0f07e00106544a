package app.core;

import encoding.EncoderContext;
import encoding.Encoder;
import support.FieldProperties;

/**
 * Encoder kept as one shared instance. Its static block builds descriptors for Feature tags 1 to
 * 3, but encode never writes anything.
 */
public final class PBinder1 implements Encoder {

    public static final PBinder1 INSTANCE;

    static {
        INSTANCE = new PBinder1();
        // Builds the field descriptors by tag; the results are not kept.
        FieldProperties.seal(FieldProperties.of(Feature.class, new Binding(1, Policy.DEFAULT)));
        FieldProperties.seal(FieldProperties.of(Feature.class, new Binding(2, Policy.DEFAULT)));
        FieldProperties.seal(FieldProperties.of(Feature.class, new Binding(3, Policy.DEFAULT)));
    }

    @Override
    public final void encode(Object object, Object context) {
        // Nothing is encoded: a null object fails with a null throw, any other with a wrong type.
        if (object == null) {
            // The cast runs first, so a context that is not an EncoderContext gives
            // ClassCastException rather than NullPointerException.
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
