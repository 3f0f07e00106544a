/*
 * Holds the values of one reading that cannot change, copied once from a ReadingBuilder; each
 * field is a boxed type and can hold null.
 */
package app.core;

import support.ReadingBuilder;

public final class Reading {

    public final String name;
    public final String unit;
    public final Float minValue;
    public final Float maxValue;
    public final Long timestamp;
    public final Source source;

    /**
     * Each builder value is cast, so a value of the wrong type throws ClassCastException here.
     */
    public Reading(ReadingBuilder builder) {
        this.name = (String) builder.name;
        this.unit = (String) builder.unit;
        this.minValue = (Float) builder.minValue;
        this.maxValue = (Float) builder.maxValue;
        this.timestamp = (Long) builder.timestamp;
        this.source = (Source) builder.source;
    }
}
