/*
 * Supplies one shared Encoder whose class initialization builds three descriptors, each pairing
 * Feature with a FeatureValue tagged 1, 2 or 3 under Policy.DEFAULT, while encode always throws.
 */
package app.core;

import encoding.Encoder;
import encoding.EncoderContext;
import support.Descriptors;

public final class TypeRegistryThreeE implements Encoder {
    public static final TypeRegistryThreeE INSTANCE = new TypeRegistryThreeE();

    // Field descriptors for tags 1 to 3.
    static {
        Descriptors.build(Descriptors.withProperty(Feature.class, new FeatureValue(1, Policy.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Feature.class, new FeatureValue(2, Policy.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Feature.class, new FeatureValue(3, Policy.DEFAULT)));
    }

    @Override
    public void encode(Object value, Object context) {
        // Fails for every input: a null value throws, any other value is of the wrong type.
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            // Raises NullPointerException, and a context that is not an EncoderContext fails at
            // the cast first.
            throw null;
        }
        throw new ClassCastException();
    }
}
