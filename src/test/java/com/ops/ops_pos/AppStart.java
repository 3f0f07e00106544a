package com.ops.ops_pos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.hardware.display.DisplayManager;
import android.os.Looper;
import android.view.Display;

import app.presentation.MapPresentation;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;

/**
 * The start: runs MainActivity under Robolectric and plays the Dart side. Not a test (surefire's
 * default includes skip it); run it with
 * mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dcalls='STEP; STEP; ...'
 * where a step is "attach" (a presentation display), "detach" (the last one attached) or
 * "CHANNEL METHOD key=value ..." (true/false, 12 and 0.5 become Boolean, Integer and Double).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private final List<Integer> attached = new ArrayList<>();
    private final Map<FlutterEngine, String> engines = new LinkedHashMap<>();
    private final Map<FlutterEngine, Integer> printed = new LinkedHashMap<>();

    @Test
    public void run() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String step : System.getProperty("calls", "").split(";")) {
            String[] words = step.trim().split("\\s+");
            if (words[0].isEmpty()) continue;
            System.out.println("> " + step.trim());
            if (words[0].equals("attach")) {
                int id = ShadowDisplayManager.addDisplay("w1280dp-h800dp", Display.TYPE_EXTERNAL);
                shadowOf(activity.getSystemService(DisplayManager.class).getDisplay(id)).setFlags(Display.FLAG_PRESENTATION);
                attached.add(id);
                System.out.println("< display " + id);
            } else if (words[0].equals("detach")) {
                int id = attached.remove(attached.size() - 1);
                ShadowDisplayManager.removeDisplay(id);
                System.out.println("< display " + id + " removed");
            } else {
                Map<String, Object> args = new LinkedHashMap<>();
                for (int i = 2; i < words.length; i++) {
                    int eq = words[i].indexOf('=');
                    args.put(words[i].substring(0, eq), value(words[i].substring(eq + 1)));
                }
                activity.getFlutterEngine().getDartExecutor().getBinaryMessenger()
                        .send(words[0], new MethodCall(words[1], args), new Printer());
            }
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            printCustomerEngines();
        }
    }

    private static Object value(String text) {
        if (text.equals("true") || text.equals("false")) return Boolean.valueOf(text);
        if (text.matches("-?\\d+")) return Integer.valueOf(text);
        if (text.matches("-?\\d*\\.\\d+")) return Double.valueOf(text);
        return text;
    }

    private void printCustomerEngines() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MapPresentation && !engines.containsKey(((MapPresentation) dialog).options)) {
                MapPresentation presentation = (MapPresentation) dialog;
                FlutterEngine engine = (FlutterEngine) presentation.options;
                engines.put(engine, "");
                printed.put(engine, 0);
                System.out.println("  customer engine " + engines.size() + " runs "
                        + engine.getDartExecutor().entrypoint.function + " on display " + presentation.getDisplay().getDisplayId());
            }
        }
        int n = 0;
        for (FlutterEngine engine : engines.keySet()) {
            n++;
            List<MethodCall> got = engine.getDartExecutor().getBinaryMessenger().sentOn("ops/customer_display_rx");
            for (int i = printed.get(engine); i < got.size(); i++) {
                System.out.println("  customer engine " + n + " received: " + got.get(i));
            }
            printed.put(engine, got.size());
            String state = String.valueOf(engine.lifecycle.state);
            if (!state.equals(engines.put(engine, state))) {
                System.out.println("  customer engine " + n + " " + state);
            }
        }
    }

    private static final class Printer implements MethodChannel.Result {
        @Override
        public void success(Object result) {
            System.out.println("< " + result);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            System.out.println("< error " + errorCode + ": " + errorMessage);
        }

        @Override
        public void notImplemented() {
            System.out.println("< not implemented");
        }
    }
}
