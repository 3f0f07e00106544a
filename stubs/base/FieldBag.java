/* Stand-in for an outside library's builder with five untyped slots, read by position. */
package base;

public final class FieldBag {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
}
