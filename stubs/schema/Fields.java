/*
 * Stand-in for an outside library's field schema: annotate and describe hand on to
 * descriptors.Descriptors.property and build.
 */
package schema;

import descriptors.Descriptors;
import descriptors.FieldDescriptor;
import java.lang.annotation.Annotation;

public final class Fields {
    private Fields() {}

    public static <T extends Annotation> FieldDescriptor.Builder annotate(Class<T> type, T value) {
        return Descriptors.property(type, value);
    }

    public static FieldDescriptor describe(FieldDescriptor.Builder builder) {
        return Descriptors.build(builder);
    }
}
