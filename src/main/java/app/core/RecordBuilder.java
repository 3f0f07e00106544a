/*
 * Builder for small records. Named, it collects items in a chain of ValueNodes after its head and
 * prints them as "Name{a, b}"; numbered, it carries the untyped fields a MetricRecord copies.
 */
package app.core;

import holder.ValueNode;

public final class RecordBuilder {
    public final String name;
    public final ValueNode head = new ValueNode(0);
    public Object tail = head;

    public Object count;
    public Object key;
    public Object stats;

    public RecordBuilder(String name) {
        this.name = name;
    }

    public RecordBuilder(int ignored) {
        this.name = null;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(name).append('{');
        for (ValueNode node = head.next; node != null; node = node.next) {
            text.append(node.item);
            if (node.next != null) {
                text.append(", ");
            }
        }
        return text.append('}').toString();
    }
}
