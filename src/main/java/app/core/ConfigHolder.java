/*
 * Keeps the Holder found in a ParamsBag's value slot, cast at construction.
 */
package app.core;

import support.ParamsBag;

public final class ConfigHolder {
    public final Holder config;

    public ConfigHolder(ParamsBag builder) {
        this.config = (Holder) builder.value;
    }
}
