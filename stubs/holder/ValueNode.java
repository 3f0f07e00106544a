/* Stand-in for an outside library's linked-list node: one item and the node after it. */
package holder;

public final class ValueNode {
    public Object item;
    public ValueNode next;

    public ValueNode(int ignored) {}
}
