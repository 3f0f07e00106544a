package app.core;

import encoding.EncoderContext;
import encoding.Encoder;
import support.FieldProperties;

/**
 * Shared encoder instance that builds a single Feature descriptor, for tag 1.
 */
public final class QBinder4 implements Encoder {

    public static final QBinder4 INSTANCE;

    static {
        INSTANCE = new QBinder4();
        // Builds the field descriptor by tag; the result is not kept.
        FieldProperties.seal(FieldProperties.of(Feature.class, new Binding(1, Policy.DEFAULT)));
    }

    @Override
    public final void encode(Object object, Object context) {
        // Nothing is encoded: a null object fails with a null throw, any other with a wrong type.
        if (object == null) {
            // A context that is not an EncoderContext fails at this cast.
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
