/*
 * The config value that ConfigBundle, ConfigHolder and SessionState hold; no member of it is read.
 */
package app.core;

public final class Holder {
}
