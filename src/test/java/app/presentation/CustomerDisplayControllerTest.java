/*
 * Drives the customer display the way the Dart side does, by sending method calls on
 * MainActivity's channel under Robolectric. It attaches fake external displays flagged for
 * presentations and checks several things. show opens a MapPresentation dialog on that display,
 * running a second Flutter engine at its own entrypoint. push messages reach that engine on the rx
 * channel, including ones sent before any engine existed. hide, removing the display and
 * destroying the activity each close the dialog and destroy its engine.
 */
package app.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.display.DisplayManager;
import android.os.Looper;
import android.view.Display;

import com.ops.ops_pos.MainActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.List;
import java.util.Map;

import lifecycle.LifecycleState;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;

/** The customer display, driven as the Dart side drives it: through MainActivity's channel. */
@RunWith(RobolectricTestRunner.class)
public class CustomerDisplayControllerTest {
    private ActivityController<MainActivity> started;
    private MainActivity activity;

    @Before
    public void start() {
        started = Robolectric.buildActivity(MainActivity.class).setup();
        activity = started.get();
    }

    private Object call(String method, Object args) {
        // call reads answer[0] right after send returns, so it sees a reply only when the handler
        // answers within send; an error is reduced to its code and notImplemented to a fixed
        // string.
        Object[] answer = new Object[1];
        activity.getFlutterEngine().getDartExecutor().getBinaryMessenger().send("ops/customer_display",
                new MethodCall(method, args), new MethodChannel.Result() {
                    public void success(Object value) { answer[0] = value; }
                    public void error(String code, String message, Object details) { answer[0] = code; }
                    public void notImplemented() { answer[0] = "not implemented"; }
                });
        return answer[0];
    }

    private int attach() {
        // The qualifier string gives a 1280x800 dp screen; the presentation flag is what makes it
        // eligible, and idling the main looper delivers the display-added callbacks.
        int id = ShadowDisplayManager.addDisplay("w1280dp-h800dp", Display.TYPE_EXTERNAL);
        shadowOf(activity.getSystemService(DisplayManager.class).getDisplay(id)).setFlags(Display.FLAG_PRESENTATION);
        shadowOf(Looper.getMainLooper()).idle();
        return id;
    }

    private static MapPresentation shown() {
        // The latest dialog is cast to MapPresentation, so a test fails with a ClassCastException
        // if some other dialog opened last.
        return (MapPresentation) ShadowDialog.getLatestDialog();
    }

    private static List<MethodCall> received(MapPresentation p) {
        return ((FlutterEngine) p.engine).getDartExecutor().getBinaryMessenger().sentOn("ops/customer_display_rx");
    }

    @Test
    public void showOpensTheCustomerEngineOnThePresentationDisplay() {
        int id = attach();
        // "displays" answers with the number of presentation displays, 1 after one attach.
        assertEquals(1, call("displays", null));
        assertEquals(true, call("show", null));
        MapPresentation p = shown();
        assertTrue(p.isShowing());
        assertEquals(id, p.getDisplay().getDisplayId());
        FlutterEngine engine = (FlutterEngine) p.engine;
        assertEquals("customerDisplayMain", engine.getDartExecutor().entrypoint.function);
        assertSame(engine, p.engineView.engine);
        assertEquals(LifecycleState.RESUMED, engine.lifecycle.state);
        // a second show keeps the presentation and its engine
        assertEquals(true, call("show", null));
        assertSame(p, shown());
    }

    @Test
    public void showWithoutDisplayOpensOnceOneIsAttached() {
        // show without a display answers false but is remembered, so the next attach opens the
        // presentation without another call.
        assertEquals(false, call("show", null));
        assertNull(ShadowDialog.getLatestDialog());
        int id = attach();
        assertTrue(shown().isShowing());
        assertEquals(id, shown().getDisplay().getDisplayId());
    }

    @Test
    public void pushIsForwardedIntoTheCustomerEngine() {
        attach();
        call("show", null);
        assertEquals(true, call("push", Map.of("type", "snapshot", "json", "{\"total\":3}")));
        List<MethodCall> got = received(shown());
        assertEquals(1, got.size());
        assertEquals("snapshot", got.get(0).method);
        assertEquals("{\"total\":3}", got.get(0).argument("json"));
    }

    @Test
    public void pushBeforeShowIsSentToTheNextEngineAndPushLackingJsonSendsNothing() {
        // Both pushes made before show are kept and delivered in order once the engine exists; the
        // push lacking json answers true yet adds nothing, so exactly 2 arrive.
        assertEquals(true, call("push", Map.of("type", "settings", "json", "{\"theme\":1}")));
        assertEquals(true, call("push", Map.of("type", "snapshot", "json", "{}")));
        int id = attach();
        call("show", null);
        assertEquals(true, call("push", Map.of("type", "snapshot")));
        List<MethodCall> got = received(shown());
        assertEquals(2, got.size());
        assertEquals("settings", got.get(0).method);
        assertEquals("{\"theme\":1}", got.get(0).argument("json"));
        assertEquals("{}", got.get(1).argument("json"));
        // a display attached again after removal gets them too
        MapPresentation first = shown();
        // Each display change is followed by idling the main looper so its callbacks run before
        // the next step.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDisplayManager.removeDisplay(id);
        shadowOf(Looper.getMainLooper()).idle();
        attach();
        // The replacement presentation is a new dialog, and its engine again receives both
        // buffered messages.
        assertEquals(2, received(shown()).size());
        assertNotSame(first, shown());
    }

    @Test
    public void destroyingTheActivityClosesTheDisplayAndStopsListening() {
        attach();
        call("show", null);
        MapPresentation p = shown();
        // After pause, stop and destroy, attaching a display must not open anything new, so the
        // activity no longer listens for displays.
        started.pause().stop().destroy();
        assertFalse(p.isShowing());
        assertEquals(LifecycleState.DESTROYED, p.engine.lifecycle.state);
        attach();
        assertSame(p, shown());
    }

    @Test
    public void hideClosesAndDestroysTheEngine() {
        attach();
        call("show", null);
        MapPresentation p = shown();
        // hide also drops the engine view and destroys the engine, and it turns off the pending
        // show, unlike the false answer from show.
        assertEquals(true, call("hide", null));
        assertFalse(p.isShowing());
        assertNull(p.engineView);
        assertEquals(LifecycleState.DESTROYED, p.engine.lifecycle.state);
        // after hide a newly attached display stays unused
        attach();
        assertSame(p, shown());
    }

    @Test
    public void removingTheShowingDisplayClosesIt() {
        int id = attach();
        call("show", null);
        MapPresentation p = shown();
        // A second display is attached and removed at once; removing a display other than the one
        // showing must leave the presentation open.
        ShadowDisplayManager.removeDisplay(attach());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(p.isShowing());
        ShadowDisplayManager.removeDisplay(id);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(p.isShowing());
        assertEquals(LifecycleState.DESTROYED, p.engine.lifecycle.state);
    }
}
