/* Stand-in for an outside data-transport library's event priorities. */
package event;

public enum EventPriority {
    DEFAULT,
    VERY_LOW
}
