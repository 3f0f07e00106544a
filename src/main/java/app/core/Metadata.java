/*
 * The metadata value that WrappedKey, ConfigBundle and SessionBundle hold; no member of it is read.
 */
package app.core;

public final class Metadata {
}
