/*
 * Names one metric in a MetricCache; keys are compared by identity.
 */
package app.core;

public final class MetricKey {
}
