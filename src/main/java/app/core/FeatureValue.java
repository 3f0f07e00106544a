package app.core;

/**
 * Binding under the name the TypeRegistry classes use.
 */
public final class FeatureValue extends Binding {
    public FeatureValue(int tag, Policy policy) {
        super(tag, policy);
    }
}
