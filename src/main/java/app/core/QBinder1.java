package app.core;

import encoding.EncoderContext;
import encoding.Encoder;
import support.FieldProperties;

/**
 * Shared encoder instance. It builds Feature descriptors for tags 1 to 4 when the class loads and
 * encodes no fields.
 */
public final class QBinder1 implements Encoder {

    public static final QBinder1 INSTANCE;

    static {
        INSTANCE = new QBinder1();
        // Builds the field descriptors by tag; the results are not kept.
        FieldProperties.seal(FieldProperties.of(Feature.class, new Binding(1, Policy.DEFAULT)));
        FieldProperties.seal(FieldProperties.of(Feature.class, new Binding(2, Policy.DEFAULT)));
        FieldProperties.seal(FieldProperties.of(Feature.class, new Binding(3, Policy.DEFAULT)));
        FieldProperties.seal(FieldProperties.of(Feature.class, new Binding(4, Policy.DEFAULT)));
    }

    @Override
    public final void encode(Object object, Object context) {
        // Nothing is encoded: a null object fails with a null throw, any other with a wrong type.
        if (object == null) {
            // The cast runs before the throw, so a context that is not an EncoderContext ends in
            // ClassCastException.
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
