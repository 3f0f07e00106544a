/*
 * Finds every compiled class in app.core's directory whose simple name fits NAMES, expects exactly
 * 79, and checks each one for a public INSTANCE field holding an instance of exactly that class.
 * For each class it takes the single method of its first interface and calls it three times
 * through reflection. The calls are a null value with the matching context, a null value with the
 * other context, and a String with the matching context. The contexts are empty proxies that
 * return null for every method.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import encoding.EncoderContext;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class RegistrarsTest {
    /**
     * String.matches must match the whole name, and \w excludes '$', so nested and anonymous
     * classes such as "QBinder$1" never match; "QBinder" or anything ending in BindingRegistrar
     * does.
     */
    private static final String NAMES = "(CodecRegistry|ComponentRegistrar|ConverterRegistry|"
            + "PairRegistrar|SingleRegistrar|[PQRST]Binder|TypeRegistry)\\w*|\\w*BindingRegistrar";

    // Context type each registrar's interface casts to.
    private static final Map<Class<?>, Class<?>> CONTEXTS = Map.of(
            encoding.Encoder.class, EncoderContext.class,
            binder.FieldBinder.class, binder.BindingTarget.class);

    @Test
    public void everyRegistrarLoadsAndRejectsEveryValue() throws Exception {
        // The directory is found from the URL of Feature.class, so the classes must sit as plain
        // files in a directory; a class inside a jar has a URI that File cannot take.
        File dir = new File(Feature.class.getResource("Feature.class").toURI()).getParentFile();
        List<String> names = new ArrayList<>();
        for (String file : dir.list()) {
            String name = file.replaceFirst("\\.class$", "");
            if (file.endsWith(".class") && name.matches(NAMES)) {
                names.add("app.core." + name);
            }
        }
        // The count is exact, so adding or removing a matching class fails here until the number
        // is updated.
        assertEquals(79, names.size());

        for (String name : names) {
            Class<?> type = Class.forName(name);
            Object instance = type.getField("INSTANCE").get(null);
            assertSame(name, type, instance.getClass());

            // Index 0 is taken from both arrays, which picks a definite method only while the
            // interface has one interface and one public method.
            Class<?> api = type.getInterfaces()[0];
            Method call = api.getMethods()[0];
            Object right = context(CONTEXTS.get(api));
            Object other = context(CONTEXTS.get(api) == EncoderContext.class
                    ? binder.BindingTarget.class : EncoderContext.class);
            // A NullPointerException on the null value with the right context, but a
            // ClassCastException with the wrong one, shows that the context is cast before the
            // value is used.
            assertEquals(name, NullPointerException.class, thrown(call, instance, null, right));
            assertEquals(name, ClassCastException.class, thrown(call, instance, null, other));
            assertEquals(name, ClassCastException.class, thrown(call, instance, "x", right));
        }
    }

    private static Object context(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> null);
    }

    private static Class<?> thrown(Method call, Object instance, Object value, Object context)
            throws IllegalAccessException {
        try {
            // A throwing invoke wraps the exception in InvocationTargetException and its cause is
            // unwrapped; a call that returns normally gives null, which fails the assertEquals.
            call.invoke(instance, value, context);
            return null;
        } catch (InvocationTargetException e) {
            return e.getCause().getClass();
        }
    }
}
