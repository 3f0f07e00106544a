/*
 * Marker interface that RecordKind extends; it has no members.
 */
package app.core;

public interface Spec {
}
