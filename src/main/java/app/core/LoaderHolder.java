/*
 * Sets FLAG_NONE to 0 and queries its class loader during class initialization.
 */
package app.core;

public abstract class LoaderHolder {
    public static final int FLAG_NONE;

    static {
        FLAG_NONE = 0;
        // The returned loader is not used.
        LoaderHolder.class.getClassLoader();
    }
}
