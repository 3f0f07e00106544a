/*
 * Supplies one shared Encoder whose class initialization builds four descriptors, each pairing
 * Feature with a FeatureValue tagged 1 to 4 under Policy.DEFAULT, while encode always ends in an
 * exception.
 */
package app.core;

import encoding.Encoder;
import encoding.EncoderContext;
import support.Descriptors;

public final class TypeRegistryFourB implements Encoder {
    public static final TypeRegistryFourB INSTANCE = new TypeRegistryFourB();

    // Field descriptors for tags 1 to 4.
    static {
        Descriptors.build(Descriptors.withProperty(Feature.class, new FeatureValue(1, Policy.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Feature.class, new FeatureValue(2, Policy.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Feature.class, new FeatureValue(3, Policy.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Feature.class, new FeatureValue(4, Policy.DEFAULT)));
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
