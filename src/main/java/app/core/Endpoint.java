/*
 * The endpoint value that SessionBundle holds; no member of it is read.
 */
package app.core;

public final class Endpoint {
}
