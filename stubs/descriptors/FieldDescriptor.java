/* Stand-in for an outside library's field descriptor: immutable properties kept by type. */
package descriptors;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptor {
    private final Map<Class<? extends Annotation>, Annotation> properties;

    private FieldDescriptor(Map<Class<? extends Annotation>, Annotation> properties) {
        this.properties = Collections.unmodifiableMap(new HashMap<>(properties));
    }

    public <T extends Annotation> T getProperty(Class<T> type) {
        return type.cast(properties.get(type));
    }

    /** Collects properties by type until build copies them into a descriptor. */
    public static final class Builder {
        private final Map<Class<? extends Annotation>, Annotation> properties = new HashMap<>();

        public <T extends Annotation> Builder withProperty(Class<T> type, T value) {
            properties.put(type, value);
            return this;
        }

        public FieldDescriptor build() {
            return new FieldDescriptor(properties);
        }
    }
}
