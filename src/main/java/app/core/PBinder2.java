package app.core;

import encoding.EncoderContext;
import encoding.Encoder;
import support.FieldProperties;

/**
 * Encoder kept as one shared instance. Its static block builds one Feature descriptor for each tag
 * from 1 through 7, seven in all, and keeps none of them.
 */
public final class PBinder2 implements Encoder {

    public static final PBinder2 INSTANCE;

    static {
        INSTANCE = new PBinder2();
        // Builds the field descriptors by tag; the results are not kept.
        FieldProperties.seal(FieldProperties.of(Feature.class, new Binding(1, Policy.DEFAULT)));
        FieldProperties.seal(FieldProperties.of(Feature.class, new Binding(2, Policy.DEFAULT)));
        FieldProperties.seal(FieldProperties.of(Feature.class, new Binding(3, Policy.DEFAULT)));
        FieldProperties.seal(FieldProperties.of(Feature.class, new Binding(4, Policy.DEFAULT)));
        FieldProperties.seal(FieldProperties.of(Feature.class, new Binding(5, Policy.DEFAULT)));
        FieldProperties.seal(FieldProperties.of(Feature.class, new Binding(6, Policy.DEFAULT)));
        FieldProperties.seal(FieldProperties.of(Feature.class, new Binding(7, Policy.DEFAULT)));
    }

    @Override
    public final void encode(Object object, Object context) {
        // Nothing is encoded: a null object fails with a null throw, any other with a wrong type.
        if (object == null) {
            // Because the context is cast first, a context of the wrong type throws
            // ClassCastException. Otherwise throw null raises NullPointerException.
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
