/*
 * Supplies one shared Encoder whose class initialization builds five descriptors, pairing Feature
 * with FeatureValue tags 1 through 5 under Policy.DEFAULT, while encode never returns normally.
 */
package app.core;

import encoding.Encoder;
import encoding.EncoderContext;
import support.Descriptors;

public final class TypeRegistryFiveC implements Encoder {
    /**
     * Created first: static initializers run in textual order, so this instance exists before any
     * descriptor is built.
     */
    public static final TypeRegistryFiveC INSTANCE = new TypeRegistryFiveC();

    // Field descriptors for tags 1 to 5.
    static {
        Descriptors.build(Descriptors.withProperty(Feature.class, new FeatureValue(1, Policy.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Feature.class, new FeatureValue(2, Policy.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Feature.class, new FeatureValue(3, Policy.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Feature.class, new FeatureValue(4, Policy.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Feature.class, new FeatureValue(5, Policy.DEFAULT)));
    }

    @Override
    public void encode(Object value, Object context) {
        // Fails for every input: a null value throws, any other value is of the wrong type.
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            // A null throw raises NullPointerException, unless the context cast above has already
            // failed.
            throw null;
        }
        throw new ClassCastException();
    }
}
