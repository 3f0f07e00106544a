/* Stand-in for an outside library's holder of one value, which may be empty (null). */
package box;

public final class ValueBox {
    public final Object content;

    public ValueBox(Object content) {
        this.content = content;
    }
}
