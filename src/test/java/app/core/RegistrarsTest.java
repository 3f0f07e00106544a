package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import descriptors.FieldDescriptor;
import encoding.EncoderContext;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;
import org.junit.Test;

public class RegistrarsTest {
    private static final String NAMES = "(CodecRegistry|ComponentRegistrar|ConverterRegistry|"
            + "PairRegistrar|SingleRegistrar|[PQRST]Binder|TypeRegistry)\\w*|\\w*BindingRegistrar";

    // Context type each registrar's interface casts to.
    private static final Map<Class<?>, Class<?>> CONTEXTS = Map.of(
            encoding.Encoder.class, EncoderContext.class,
            encoding.ValueEncoder.class, EncoderContext.class,
            encoding.Binder.class, EncoderContext.class,
            binder.FieldBinder.class, binder.BindingTarget.class,
            binding.Binder.class, binding.BindingTarget.class);

    @Test
    public void loadingBuildsDescriptorsOnceAndEveryValueIsRejected() throws Exception {
        File dir = new File(Feature.class.getResource("Feature.class").toURI()).getParentFile();
        List<String> names = new ArrayList<>();
        for (String file : dir.list()) {
            String name = file.replaceFirst("\\.class$", "");
            if (file.endsWith(".class") && name.matches(NAMES)) {
                names.add("app.core." + name);
            }
        }
        assertEquals(79, names.size());

        List<FieldDescriptor> built = new ArrayList<>();
        FieldDescriptor.onBuild = built::add;
        try {
            for (String name : names) {
                built.clear();
                Class<?> type = Class.forName(name);
                Object instance = type.getField("INSTANCE").get(null);
                assertSame(name, type, instance.getClass());

                int[] tags = new int[built.size()];
                for (int i = 0; i < tags.length; i++) {
                    Feature feature = built.get(i).getProperty(Feature.class);
                    assertEquals(name, Policy.DEFAULT, feature.policy());
                    tags[i] = feature.tag();
                }
                // Tags 1 to n, n at least 1; TBinder3 leaves tag 3 out, as its comment says.
                int[] expected = name.endsWith(".TBinder3") ? new int[] {1, 2, 4, 5, 6}
                        : IntStream.rangeClosed(1, Math.max(1, tags.length)).toArray();
                assertArrayEquals(name, expected, tags);

                Class<?> api = type.getInterfaces()[0];
                Method call = api.getMethods()[0];
                Object right = context(CONTEXTS.get(api));
                Object other = context(CONTEXTS.get(api) == EncoderContext.class
                        ? binder.BindingTarget.class : EncoderContext.class);
                assertEquals(name, NullPointerException.class, thrown(call, instance, null, right));
                assertEquals(name, ClassCastException.class, thrown(call, instance, null, other));
                assertEquals(name, ClassCastException.class, thrown(call, instance, "x", right));

                Class.forName(name);
                assertEquals(name, tags.length, built.size());
            }
        } finally {
            FieldDescriptor.onBuild = null;
        }
    }

    private static Object context(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> null);
    }

    private static Class<?> thrown(Method call, Object instance, Object value, Object context)
            throws IllegalAccessException {
        try {
            call.invoke(instance, value, context);
            return null;
        } catch (InvocationTargetException e) {
            return e.getCause().getClass();
        }
    }
}
