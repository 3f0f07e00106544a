/* Stand-in for an outside library's field descriptor: immutable properties kept by type. */
package descriptors;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class FieldDescriptor {
    /** Told of every descriptor built, when set: shows what a class builds as it loads. */
    public static volatile Consumer<FieldDescriptor> onBuild;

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
            FieldDescriptor descriptor = new FieldDescriptor(properties);
            Consumer<FieldDescriptor> listener = onBuild;
            if (listener != null) {
                listener.accept(descriptor);
            }
            return descriptor;
        }
    }
}
