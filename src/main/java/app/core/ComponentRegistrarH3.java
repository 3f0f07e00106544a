package app.core;

import descriptors.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;

/**
 * Shared stateless encoder. Loading the class builds a single Feature descriptor, for binding 1,
 * with Policy.DEFAULT.
 */
public final class ComponentRegistrarH3 implements Encoder {
    public static final ComponentRegistrarH3 INSTANCE = new ComponentRegistrarH3();

    static {
        Descriptors.build(Descriptors.property(Feature.class, new FeatureBinding(1, Policy.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Only a null value passes, and it still fails after the context cast.
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
