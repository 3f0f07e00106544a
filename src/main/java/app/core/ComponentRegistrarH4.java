/*
 * Provides a single shared Encoder instance. Class initialization builds twelve Feature property
 * descriptors, one per binding number from 1 through 12, all with Policy.DEFAULT.
 */
package app.core;

import descriptors.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;

public final class ComponentRegistrarH4 implements Encoder {
    /**
     * This is created before the static block runs, so the first access to INSTANCE triggers all
     * twelve builds and waits for them to finish.
     */
    public static final ComponentRegistrarH4 INSTANCE = new ComponentRegistrarH4();

    static {
        // The builds run once, top to bottom, in a single class initialization. The binding number
        // rises by one per line from 1 to 12 with no gaps.
        Descriptors.build(Descriptors.property(Feature.class, new FeatureBinding(1, Policy.DEFAULT)));
        Descriptors.build(Descriptors.property(Feature.class, new FeatureBinding(2, Policy.DEFAULT)));
        Descriptors.build(Descriptors.property(Feature.class, new FeatureBinding(3, Policy.DEFAULT)));
        Descriptors.build(Descriptors.property(Feature.class, new FeatureBinding(4, Policy.DEFAULT)));
        Descriptors.build(Descriptors.property(Feature.class, new FeatureBinding(5, Policy.DEFAULT)));
        Descriptors.build(Descriptors.property(Feature.class, new FeatureBinding(6, Policy.DEFAULT)));
        Descriptors.build(Descriptors.property(Feature.class, new FeatureBinding(7, Policy.DEFAULT)));
        Descriptors.build(Descriptors.property(Feature.class, new FeatureBinding(8, Policy.DEFAULT)));
        Descriptors.build(Descriptors.property(Feature.class, new FeatureBinding(9, Policy.DEFAULT)));
        Descriptors.build(Descriptors.property(Feature.class, new FeatureBinding(10, Policy.DEFAULT)));
        Descriptors.build(Descriptors.property(Feature.class, new FeatureBinding(11, Policy.DEFAULT)));
        Descriptors.build(Descriptors.property(Feature.class, new FeatureBinding(12, Policy.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Only a null value passes, and it still fails after the context cast.
        if (value == null) {
            // A context that is not an EncoderContext makes this cast throw ClassCastException
            // first.
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        // Any non-null value reaches this throw without touching context.
        throw new ClassCastException();
    }
}
