package app.core;

/**
 * Binding under the name the ComponentRegistrar classes use.
 */
public final class FeatureBinding extends Binding {
    public FeatureBinding(int tag, Policy policy) {
        super(tag, policy);
    }
}
