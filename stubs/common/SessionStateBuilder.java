/* Stand-in for an outside library's builder of a session state, its slots untyped. */
package common;

public final class SessionStateBuilder {
    public Object expiresAt;
    public Object holder;
    public Object enabled;
    public Object visible;
    public Object locked;
}
