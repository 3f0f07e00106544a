/*
 * Supplies one shared Encoder whose class initialization builds four descriptors, pairing Feature
 * with FeatureValue tags 1 through 4 under Policy.DEFAULT, while encode rejects every call with an
 * exception.
 */
package app.core;

import encoding.Encoder;
import encoding.EncoderContext;
import support.Descriptors;

public final class TypeRegistryFourA implements Encoder {
    /**
     * Static initializers run in textual order, so this instance is created before the four
     * descriptors are built.
     */
    public static final TypeRegistryFourA INSTANCE = new TypeRegistryFourA();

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
            throw null;
        }
        throw new ClassCastException();
    }
}
