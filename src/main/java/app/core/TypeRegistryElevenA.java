/*
 * Supplies one shared Encoder whose class initialization builds eleven descriptors, one per
 * FeatureValue tag from 1 through 11, each pairing Feature with that tag under Policy.DEFAULT. The
 * descriptors are built once, in ascending tag order, when the class is first initialized. The
 * encode method never completes normally for any value or context.
 */
package app.core;

import encoding.Encoder;
import encoding.EncoderContext;
import support.Descriptors;

public final class TypeRegistryElevenA implements Encoder {
    /**
     * Static initializers run in textual order, so this instance is created before any of the
     * eleven descriptors is built.
     */
    public static final TypeRegistryElevenA INSTANCE = new TypeRegistryElevenA();

    // Field descriptors for tags 1 to 11.
    static {
        // Every call uses the same Feature type and Policy.DEFAULT, and only the tag differs from
        // line to line.
        Descriptors.build(Descriptors.withProperty(Feature.class, new FeatureValue(1, Policy.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Feature.class, new FeatureValue(2, Policy.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Feature.class, new FeatureValue(3, Policy.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Feature.class, new FeatureValue(4, Policy.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Feature.class, new FeatureValue(5, Policy.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Feature.class, new FeatureValue(6, Policy.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Feature.class, new FeatureValue(7, Policy.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Feature.class, new FeatureValue(8, Policy.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Feature.class, new FeatureValue(9, Policy.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Feature.class, new FeatureValue(10, Policy.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Feature.class, new FeatureValue(11, Policy.DEFAULT)));
    }

    @Override
    public void encode(Object value, Object context) {
        // Fails for every input: a null value throws, any other value is of the wrong type.
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            // Throwing null raises NullPointerException, and a context that is not an
            // EncoderContext fails earlier at the cast.
            throw null;
        }
        throw new ClassCastException();
    }
}
