/* Stand-in for an outside library's builder of a reading, its slots untyped. */
package support;

public final class ReadingBuilder {
    public Object name;
    public Object unit;
    public Object minValue;
    public Object maxValue;
    public Object timestamp;
    public Object source;
}
