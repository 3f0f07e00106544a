/* Stand-in for an outside library's builder with one untyped value slot. */
package support;

public final class ParamsBag {
    public Object value;
}
