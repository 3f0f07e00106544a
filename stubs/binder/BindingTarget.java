/* Stand-in for an outside library's target a FieldBinder binds to. */
package binder;

public interface BindingTarget {
}
