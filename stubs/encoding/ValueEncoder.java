/* Stand-in for an outside library's value encoder, an Encoder under another name. */
package encoding;

public interface ValueEncoder extends Encoder {
}
