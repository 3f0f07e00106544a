/*
 * Singleton FieldBinder: class initialization hands Bindings numbered 1 to 3, each with
 * Policy.DEFAULT, to BindingRegistry.attach and then build, and bind never completes normally.
 */
package app.core;

import binder.BindingTarget;
import binder.FieldBinder;
import registry.BindingRegistry;

public final class ConverterRegistryZ1 implements FieldBinder {
    /**
     * Created before the static block below runs, since Java runs static initializers in textual
     * order.
     */
    public static final ConverterRegistryZ1 INSTANCE = new ConverterRegistryZ1();

    static {
        BindingRegistry.build(BindingRegistry.attach(Feature.class, new Binding(1, Policy.DEFAULT)));
        BindingRegistry.build(BindingRegistry.attach(Feature.class, new Binding(2, Policy.DEFAULT)));
        BindingRegistry.build(BindingRegistry.attach(Feature.class, new Binding(3, Policy.DEFAULT)));
    }

    // Every value is rejected: null with a NullPointerException, any other with a ClassCastException.
    @Override
    public final void bind(Object value, Object target) {
        if (value == null) {
            BindingTarget bindingTarget = (BindingTarget) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
