/*
 * Registers three Feature bindings, numbers 1 through 3 with the default policy, once when the
 * class is first initialized, and exposes a shared FieldBinder instance.
 */
package app.core;

import binder.FieldBinder;
import binder.BindingTarget;
import registry.BindingRegistry;

/** Binding registrar for three features. */
public final class TriBindingRegistrar implements FieldBinder {

  /**
   * Built before the static block runs, because static initializers execute in textual order.
   */
  public static final TriBindingRegistrar INSTANCE = new TriBindingRegistrar();

  static {
    BindingRegistry.register(
        BindingRegistry.createBinding(Feature.class, new Binding(1, Policy.DEFAULT)));
    // Each further call raises the number by one, so the registry receives 1, 2, 3 in that order.
    BindingRegistry.register(
        BindingRegistry.createBinding(Feature.class, new Binding(2, Policy.DEFAULT)));
    BindingRegistry.register(
        BindingRegistry.createBinding(Feature.class, new Binding(3, Policy.DEFAULT)));
  }

  public TriBindingRegistrar() {}

  @Override
  public void bind(Object instance, Object target) {
    // Always fails: a null value after the target type check, any other value by its type.
    if (instance == null) {
      BindingTarget bindingTarget = (BindingTarget) target;
      // Reached only when the cast succeeds, which includes a null target; throwing null raises a
      // NullPointerException.
      throw null;
    }
    throw new ClassCastException();
  }
}
