/*
 * Registers one Feature binding, number 1 with the default policy, once when the class is first
 * initialized, and exposes a shared FieldBinder instance.
 */
package app.core;

import binder.FieldBinder;
import binder.BindingTarget;
import registry.BindingRegistry;

/** Binding registrar for one feature. */
public final class OneBindingRegistrar implements FieldBinder {

  /**
   * Built before the static block runs, because static initializers execute in textual order.
   */
  public static final OneBindingRegistrar INSTANCE = new OneBindingRegistrar();

  static {
    BindingRegistry.register(
        BindingRegistry.createBinding(Feature.class, new Binding(1, Policy.DEFAULT)));
  }

  public OneBindingRegistrar() {}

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
