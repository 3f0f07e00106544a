/* Stand-in for an outside library's consumer of one value. */
package consumer;

public interface ValueConsumer {
    void accept(Object value);
}
