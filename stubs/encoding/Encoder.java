/* Stand-in for an outside library's encoder: writes a value into a context. */
package encoding;

public interface Encoder {
    void encode(Object value, Object context);
}
