package app.core;

import encoding.EncoderContext;
import encoding.Encoder;
import support.FieldProperties;

public final class SBinder3 implements Encoder {

    /**
     * Created first, then the static block builds a single Feature descriptor, for tag 1.
     */
    public static final SBinder3 INSTANCE = new SBinder3();

    static {
        // Builds the field descriptor by tag; the result is not kept.
        FieldProperties.seal(FieldProperties.of(Feature.class, new Binding(1, Policy.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        // Nothing is encoded: a null object fails with a null throw, any other with a wrong type.
        if (obj == null) {
            // A context of the wrong type fails at this cast.
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
