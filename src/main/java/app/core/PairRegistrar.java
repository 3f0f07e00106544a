/*
 * Registers two Feature bindings, numbers 1 and 2 with the default policy, once when the class is
 * first initialized, and exposes a shared FieldBinder instance.
 */
package app.core;

import binder.FieldBinder;
import binder.BindingTarget;
import registry.BindingRegistry;

/** Binding registrar for two features. */
public final class PairRegistrar implements FieldBinder {

  public static final PairRegistrar INSTANCE = new PairRegistrar();

  static {
    BindingRegistry.register(
        BindingRegistry.createBinding(Feature.class, new Binding(1, Policy.DEFAULT)));
    // Repeats the first registration with the next number, so 1 comes before 2.
    BindingRegistry.register(
        BindingRegistry.createBinding(Feature.class, new Binding(2, Policy.DEFAULT)));
  }

  public PairRegistrar() {}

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
