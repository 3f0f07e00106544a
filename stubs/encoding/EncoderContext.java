/* Stand-in for an outside library's context an Encoder writes into. */
package encoding;

public interface EncoderContext {
}
