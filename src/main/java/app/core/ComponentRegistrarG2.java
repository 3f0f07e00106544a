/*
 * Provides a single shared Encoder instance. When the class is first initialized, it builds
 * Feature property descriptors for binding numbers 1 to 6 under Policy.DEFAULT.
 */
package app.core;

import descriptors.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;

public final class ComponentRegistrarG2 implements Encoder {
    public static final ComponentRegistrarG2 INSTANCE = new ComponentRegistrarG2();

    static {
        // These six builds run once, in order, during class initialization, with the binding
        // number going up by one each line.
        Descriptors.build(Descriptors.property(Feature.class, new FeatureBinding(1, Policy.DEFAULT)));
        Descriptors.build(Descriptors.property(Feature.class, new FeatureBinding(2, Policy.DEFAULT)));
        Descriptors.build(Descriptors.property(Feature.class, new FeatureBinding(3, Policy.DEFAULT)));
        Descriptors.build(Descriptors.property(Feature.class, new FeatureBinding(4, Policy.DEFAULT)));
        Descriptors.build(Descriptors.property(Feature.class, new FeatureBinding(5, Policy.DEFAULT)));
        Descriptors.build(Descriptors.property(Feature.class, new FeatureBinding(6, Policy.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Only a null value passes, and it still fails after the context cast.
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        // Any non-null value ends here without looking at context.
        throw new ClassCastException();
    }
}
