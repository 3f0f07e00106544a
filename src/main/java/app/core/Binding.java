package app.core;

import java.lang.annotation.Annotation;

/**
 * A Feature made at run time from a tag and a policy.
 */
public class Binding implements Feature {
    private final int tag;
    private final Policy policy;

    public Binding(int tag, Policy policy) {
        this.tag = tag;
        this.policy = policy;
    }

    @Override // Feature
    public int tag() {
        return this.tag;
    }

    @Override // Feature
    public Policy policy() {
        return this.policy;
    }

    @Override // java.lang.annotation.Annotation
    public Class<? extends Annotation> annotationType() {
        return Feature.class;
    }
}
