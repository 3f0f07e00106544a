package app.core;

import encoding.EncoderContext;
import encoding.Encoder;
import support.FieldProperties;

public final class SBinder2 implements Encoder {

    /**
     * Created before the static block runs. The block then builds Feature descriptors for tags 1,
     * 2 and 3.
     */
    public static final SBinder2 INSTANCE = new SBinder2();

    static {
        // Builds the field descriptors by tag; the results are not kept.
        FieldProperties.seal(FieldProperties.of(Feature.class, new Binding(1, Policy.DEFAULT)));
        FieldProperties.seal(FieldProperties.of(Feature.class, new Binding(2, Policy.DEFAULT)));
        FieldProperties.seal(FieldProperties.of(Feature.class, new Binding(3, Policy.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        // Nothing is encoded: a null object fails with a null throw, any other with a wrong type.
        if (obj == null) {
            // A context that is not an EncoderContext raises ClassCastException here.
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
