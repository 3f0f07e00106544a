/*
 * Stand-in for an outside library's field-property builder: of and seal hand on to
 * descriptors.Descriptors.property and build.
 */
package support;

import descriptors.Descriptors;
import descriptors.FieldDescriptor;
import java.lang.annotation.Annotation;

public final class FieldProperties {
    private FieldProperties() {}

    public static <T extends Annotation> FieldDescriptor.Builder of(Class<T> type, T value) {
        return Descriptors.property(type, value);
    }

    public static FieldDescriptor seal(FieldDescriptor.Builder builder) {
        return Descriptors.build(builder);
    }
}
