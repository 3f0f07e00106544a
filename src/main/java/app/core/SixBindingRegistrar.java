/*
 * Registers six Feature bindings, numbers 1 through 6 with the default policy, once when the class
 * is first initialized, and exposes a shared FieldBinder instance.
 */
package app.core;

import binder.FieldBinder;
import binder.BindingTarget;
import registry.BindingRegistry;

/** Binding registrar for six features. */
public final class SixBindingRegistrar implements FieldBinder {

  /**
   * Built before the static block runs, because static initializers execute in textual order, so
   * the constructor never sees the registrations.
   */
  public static final SixBindingRegistrar INSTANCE = new SixBindingRegistrar();

  static {
    BindingRegistry.register(
        BindingRegistry.createBinding(Feature.class, new Binding(1, Policy.DEFAULT)));
    // Each further call raises the number by one, so the registry receives 1 through 6 in
    // ascending order.
    BindingRegistry.register(
        BindingRegistry.createBinding(Feature.class, new Binding(2, Policy.DEFAULT)));
    BindingRegistry.register(
        BindingRegistry.createBinding(Feature.class, new Binding(3, Policy.DEFAULT)));
    BindingRegistry.register(
        BindingRegistry.createBinding(Feature.class, new Binding(4, Policy.DEFAULT)));
    BindingRegistry.register(
        BindingRegistry.createBinding(Feature.class, new Binding(5, Policy.DEFAULT)));
    BindingRegistry.register(
        BindingRegistry.createBinding(Feature.class, new Binding(6, Policy.DEFAULT)));
  }

  public SixBindingRegistrar() {}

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
