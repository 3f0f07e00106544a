/* Stand-in for an outside library's config holder, whose thickMode flag may change at any time. */
package config;

public final class ConfigHolder {
    public volatile boolean thickMode;

    public ConfigHolder(boolean thickMode) {
        this.thickMode = thickMode;
    }
}
