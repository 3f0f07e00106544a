/*
 * Exposes one shared Encoder instance. When the class is first initialized, it builds a Feature
 * property descriptor for each binding number from 1 through 4, all under Policy.DEFAULT.
 */
package app.core;

import descriptors.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;

public final class ComponentRegistrarE1 implements Encoder {
    /**
     * This is assigned before the static block below, so the first read of INSTANCE also runs the
     * four descriptor builds, once per class load.
     */
    public static final ComponentRegistrarE1 INSTANCE = new ComponentRegistrarE1();

    static {
        Descriptors.build(Descriptors.property(Feature.class, new FeatureBinding(1, Policy.DEFAULT)));
        Descriptors.build(Descriptors.property(Feature.class, new FeatureBinding(2, Policy.DEFAULT)));
        Descriptors.build(Descriptors.property(Feature.class, new FeatureBinding(3, Policy.DEFAULT)));
        Descriptors.build(Descriptors.property(Feature.class, new FeatureBinding(4, Policy.DEFAULT)));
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
