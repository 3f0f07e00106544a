package app.core;

import encoding.EncoderContext;
import encoding.Encoder;
import support.FieldProperties;

/**
 * Shared encoder instance that builds Feature descriptors for tags 1, 2 and 3 when the class
 * loads. It encodes nothing.
 */
public final class PBinder3 implements Encoder {

    public static final PBinder3 INSTANCE;

    static {
        INSTANCE = new PBinder3();
        // Builds the field descriptors by tag; the results are not kept.
        FieldProperties.seal(FieldProperties.of(Feature.class, new Binding(1, Policy.DEFAULT)));
        FieldProperties.seal(FieldProperties.of(Feature.class, new Binding(2, Policy.DEFAULT)));
        FieldProperties.seal(FieldProperties.of(Feature.class, new Binding(3, Policy.DEFAULT)));
    }

    @Override
    public final void encode(Object object, Object context) {
        // Nothing is encoded: a null object fails with a null throw, any other with a wrong type.
        if (object == null) {
            // The context cast comes before the throw, so a context of another type fails with
            // ClassCastException.
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
