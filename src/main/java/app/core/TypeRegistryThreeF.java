/*
 * Supplies one shared Encoder whose class initialization builds three descriptors, pairing Feature
 * with FeatureValue tags 1 to 3 under Policy.DEFAULT, while encode ends in an exception on every
 * path.
 */
package app.core;

import encoding.Encoder;
import encoding.EncoderContext;
import support.Descriptors;

public final class TypeRegistryThreeF implements Encoder {
    /**
     * Assigned before the static block runs, since static initializers execute in textual order.
     */
    public static final TypeRegistryThreeF INSTANCE = new TypeRegistryThreeF();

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
            throw null;
        }
        throw new ClassCastException();
    }
}
