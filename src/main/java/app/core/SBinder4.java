package app.core;

import encoding.EncoderContext;
import encoding.Encoder;
import support.FieldProperties;

public final class SBinder4 implements Encoder {

    /**
     * Created before the static block builds Feature descriptors for tags 1 and 2.
     */
    public static final SBinder4 INSTANCE = new SBinder4();

    static {
        // Builds the field descriptors by tag; the results are not kept.
        FieldProperties.seal(FieldProperties.of(Feature.class, new Binding(1, Policy.DEFAULT)));
        FieldProperties.seal(FieldProperties.of(Feature.class, new Binding(2, Policy.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        // Nothing is encoded: a null object fails with a null throw, any other with a wrong type.
        if (obj == null) {
            // The cast comes first, so a context of the wrong type gives ClassCastException
            // instead of NullPointerException.
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
