/*
 * Stand-in for an outside library's field-descriptor entry point: start a descriptor with one
 * property, then build it.
 */
package descriptors;

import java.lang.annotation.Annotation;

public final class Descriptors {
    private Descriptors() {}

    /** Starts a descriptor holding value as its property of the given type. */
    public static <T extends Annotation> FieldDescriptor.Builder property(Class<T> type, T value) {
        return new FieldDescriptor.Builder().withProperty(type, value);
    }

    /** Builds the immutable descriptor. */
    public static FieldDescriptor build(FieldDescriptor.Builder builder) {
        return builder.build();
    }
}
