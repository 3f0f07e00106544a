/*
 * Supplies one shared Encoder whose class initialization builds six descriptors, pairing Feature
 * with FeatureValue tags 1 through 6 under Policy.DEFAULT, while encode never completes normally.
 */
package app.core;

import encoding.Encoder;
import encoding.EncoderContext;
import support.Descriptors;

public final class TypeRegistrySixA implements Encoder {
    /**
     * Static initializers run in textual order, so this instance is created before any of the six
     * descriptors is built.
     */
    public static final TypeRegistrySixA INSTANCE = new TypeRegistrySixA();

    // Field descriptors for tags 1 to 6.
    static {
        Descriptors.build(Descriptors.withProperty(Feature.class, new FeatureValue(1, Policy.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Feature.class, new FeatureValue(2, Policy.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Feature.class, new FeatureValue(3, Policy.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Feature.class, new FeatureValue(4, Policy.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Feature.class, new FeatureValue(5, Policy.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Feature.class, new FeatureValue(6, Policy.DEFAULT)));
    }

    @Override
    public void encode(Object value, Object context) {
        // Fails for every input: a null value throws, any other value is of the wrong type.
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            // A null throw raises NullPointerException, unless the context cast above has already
            // thrown ClassCastException.
            throw null;
        }
        throw new ClassCastException();
    }
}
