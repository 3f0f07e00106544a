/* Stand-in for an outside library's builder with one untyped value slot. */
package builders;

public final class MapBuilder {
    public Object value;
}
