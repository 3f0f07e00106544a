/*
 * Supplies a single Encoder instance and, at class initialization, builds Feature property
 * descriptors with bindings 1, 2 and 3, all using Policy.DEFAULT.
 */
package app.core;

import descriptors.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;

public final class ComponentRegistrarF1 implements Encoder {
    public static final ComponentRegistrarF1 INSTANCE = new ComponentRegistrarF1();

    static {
        // The binding numbers step up by one from 1. Each build runs once, in this order, when the
        // class loads.
        Descriptors.build(Descriptors.property(Feature.class, new FeatureBinding(1, Policy.DEFAULT)));
        Descriptors.build(Descriptors.property(Feature.class, new FeatureBinding(2, Policy.DEFAULT)));
        Descriptors.build(Descriptors.property(Feature.class, new FeatureBinding(3, Policy.DEFAULT)));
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
