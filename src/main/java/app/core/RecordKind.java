/*
 * Marker interface that adds no members to Spec.
 */
package app.core;

public interface RecordKind extends Spec {
}
