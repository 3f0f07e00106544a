package app.core;

import encoding.EncoderContext;
import encoding.Encoder;
import support.FieldProperties;

/**
 * Shared encoder instance with Feature descriptors for tags 1 to 3. The descriptors are built and
 * then dropped.
 */
public final class QBinder2 implements Encoder {

    public static final QBinder2 INSTANCE;

    static {
        INSTANCE = new QBinder2();
        // Builds the field descriptors by tag; the results are not kept.
        FieldProperties.seal(FieldProperties.of(Feature.class, new Binding(1, Policy.DEFAULT)));
        FieldProperties.seal(FieldProperties.of(Feature.class, new Binding(2, Policy.DEFAULT)));
        FieldProperties.seal(FieldProperties.of(Feature.class, new Binding(3, Policy.DEFAULT)));
    }

    @Override
    public final void encode(Object object, Object context) {
        // Nothing is encoded: a null object fails with a null throw, any other with a wrong type.
        if (object == null) {
            // A context of the wrong type fails here with ClassCastException, before throw null
            // can raise NullPointerException.
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
