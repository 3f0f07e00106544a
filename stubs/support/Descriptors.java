/*
 * Stand-in for an outside library's field-descriptor builder: withProperty and build hand on to
 * descriptors.Descriptors.property and build.
 */
package support;

import descriptors.FieldDescriptor;
import java.lang.annotation.Annotation;

public final class Descriptors {
    private Descriptors() {}

    public static <T extends Annotation> FieldDescriptor.Builder withProperty(
            Class<T> type, T value) {
        return descriptors.Descriptors.property(type, value);
    }

    public static FieldDescriptor build(FieldDescriptor.Builder builder) {
        return descriptors.Descriptors.build(builder);
    }
}
