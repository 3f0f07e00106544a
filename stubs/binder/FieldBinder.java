/* Stand-in for an outside library's field binder: binds a value to a target. */
package binder;

public interface FieldBinder {
    void bind(Object value, Object target);
}
