/*
 * Supplies one shared Encoder whose class initialization builds one descriptor pairing Feature with
 * FeatureValue tag 1 under Policy.DEFAULT.
 */
package app.core;

import encoding.Encoder;
import encoding.EncoderContext;
import support.Descriptors;

public final class TypeRegistryOneC implements Encoder {
    /**
     * Created before the descriptor is built, since static initializers run in textual order.
     */
    public static final TypeRegistryOneC INSTANCE = new TypeRegistryOneC();

    // Field descriptor for tag 1.
    static {
        Descriptors.build(Descriptors.withProperty(Feature.class, new FeatureValue(1, Policy.DEFAULT)));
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
