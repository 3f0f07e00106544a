/*
 * Stand-in for an outside library's binding registry: attach and createBinding start a descriptor,
 * build and register build it, handing on to descriptors.Descriptors.property and build.
 */
package registry;

import descriptors.Descriptors;
import descriptors.FieldDescriptor;
import java.lang.annotation.Annotation;

public final class BindingRegistry {
    private BindingRegistry() {}

    public static <T extends Annotation> FieldDescriptor.Builder attach(Class<T> type, T value) {
        return Descriptors.property(type, value);
    }

    public static FieldDescriptor build(FieldDescriptor.Builder builder) {
        return Descriptors.build(builder);
    }

    public static <T extends Annotation> FieldDescriptor.Builder createBinding(
            Class<T> type, T value) {
        return attach(type, value);
    }

    public static FieldDescriptor register(FieldDescriptor.Builder builder) {
        return build(builder);
    }
}
