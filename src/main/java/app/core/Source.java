/*
 * The source value that a Reading holds; no member of it is read.
 */
package app.core;

public final class Source {
}
