/* Stand-in for an outside library's target a Binder binds to. */
package binding;

public interface BindingTarget {
}
