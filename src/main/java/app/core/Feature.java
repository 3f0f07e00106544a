package app.core;

/**
 * Property a field descriptor carries: the field's tag and its policy.
 */
public @interface Feature {
    int tag();

    Policy policy();
}
