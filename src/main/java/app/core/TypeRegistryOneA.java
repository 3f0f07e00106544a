/*
 * Supplies one shared Encoder whose class initialization builds a single descriptor pairing Feature
 * with FeatureValue tag 1 under Policy.DEFAULT.
 */
package app.core;

import encoding.Encoder;
import encoding.EncoderContext;
import support.Descriptors;

public final class TypeRegistryOneA implements Encoder {
    public static final TypeRegistryOneA INSTANCE = new TypeRegistryOneA();

    // Field descriptor for tag 1.
    static {
        Descriptors.build(Descriptors.withProperty(Feature.class, new FeatureValue(1, Policy.DEFAULT)));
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
