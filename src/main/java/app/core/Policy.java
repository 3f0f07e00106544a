package app.core;

/**
 * Policy of a Feature.
 */
public enum Policy {
    DEFAULT
}
