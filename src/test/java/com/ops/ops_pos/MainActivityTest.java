/*
 * Tests, under Robolectric, that a started MainActivity routes calls sent through its Flutter
 * engine's messenger to handlers on both "ops/customer_display" and "ops/device". All three calls
 * share one Result, so replies land in a single list in the order they arrive.
 */
package com.ops.ops_pos;

import static org.junit.Assert.assertEquals;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startHandsBothChannelsToTheirControllers() {
        BinaryMessenger dart = Robolectric.buildActivity(MainActivity.class).setup().get()
                .getFlutterEngine().getDartExecutor().getBinaryMessenger();
        List<Object> answers = new ArrayList<>();
        MethodChannel.Result result = new MethodChannel.Result() {
            public void success(Object value) { answers.add(value); }
            // Only the error code is kept, so an error shows up in the list as a string instead of
            // failing the test.
            public void error(String code, String message, Object details) { answers.add(code); }
            public void notImplemented() { answers.add("not implemented"); }
        };
        dart.send("ops/customer_display", new MethodCall("displays", null), result);
        dart.send("ops/customer_display", new MethodCall("scroll", null), result);
        dart.send("ops/device", new MethodCall("keepScreenOn", Collections.singletonMap("enabled", true)), result);
        // The first call "displays" answers 0 here, "scroll" has no handler, and keepScreenOn
        // answers true.
        assertEquals(List.of(0, "not implemented", true), answers);
    }
}
