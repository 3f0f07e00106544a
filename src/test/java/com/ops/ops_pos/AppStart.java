/*
 * Runs MainActivity under Robolectric as a scripted session rather than a test, reading steps from
 * the "calls" system property. Before the steps it sets every audio stream to full volume and
 * gives the default ringtone, notification and alarm sounds a one-second length. Each step then
 * attaches or removes a display or sends a method call to the main or the newest customer engine.
 * After each step it runs the main looper's tasks one scheduled time at a time and prints what
 * changed. The fields keep what has already been printed, so every pass prints only tones, player
 * states, window flags, engines and messages that are new.
 */
package com.ops.ops_pos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.view.Display;
import android.view.WindowManager;

import app.presentation.MapPresentation;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import lifecycle.LifecycleState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.shadows.util.DataSource;

/**
 * The start: runs MainActivity under Robolectric and plays the Dart side. Not a test (surefire's
 * default includes skip it); run it with
 * mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dcalls='STEP; STEP; ...'
 * where a step is "attach" (a presentation display), "detach" (the last one attached) or
 * "CHANNEL METHOD key=value ..." (true/false, 12 and 0.5 become Boolean, Integer and Double); on
 * ops/customer_display_rx the newest customer engine sends it. After each step it prints what the
 * device did: tones, media players starting and released, the window flag and lock task.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * A stack of attached display ids; detach pops the most recent one, and a detach with none
     * attached throws IndexOutOfBoundsException.
     */
    private final List<Integer> attached = new ArrayList<>();
    /**
     * Holds customer engines in the order first seen, each with the lifecycle state last printed;
     * it starts as "", so the first pass always prints the state.
     */
    private final Map<FlutterEngine, String> engines = new LinkedHashMap<>();
    /**
     * For each engine, how many rx messages have already been printed, so later passes start after
     * them.
     */
    private final Map<FlutterEngine, Integer> printed = new LinkedHashMap<>();
    /**
     * Each player maps to the state seen on the last pass, null when just created, so a player
     * already started when first checked still prints its start.
     */
    private final Map<MediaPlayer, ShadowMediaPlayer.State> players = new LinkedHashMap<>();
    /**
     * Index into the played-tones list of the next tone not yet printed.
     */
    private int tones;
    /**
     * Last window text; it is null before the first printDevice, so the starting state is recorded
     * without being printed.
     */
    private String window;
    private MainActivity activity;

    @Test
    public void run() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Set up as a device is: streams at full volume, and the default sounds play for a second.
        AudioManager audio = activity.getSystemService(AudioManager.class);
        for (int stream : ShadowAudioManager.ALL_STREAMS) {
            audio.setStreamVolume(stream, audio.getStreamMaxVolume(stream), 0);
        }
        for (int type : new int[] {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM}) {
            // Without this registered length the default sounds would have no media info for the
            // shadow player to play.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, RingtoneManager.getDefaultUri(type)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        // Every player created from here on is tracked with a null state, so printDevice reports
        // its start and release.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.put(player, null));
        printDevice();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // An empty property gives one empty step, and a blank or whitespace-only step splits to
        // [""], so both are skipped.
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
                // Steps on the rx channel go to the newest running customer engine; every other
                // channel goes to the main engine.
                BinaryMessenger messenger = words[0].equals("ops/customer_display_rx") ? customerMessenger()
                        : activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
                Map<String, Object> args = new LinkedHashMap<>();
                // words[1] is the method and every later word must contain '='; a word without one
                // makes substring(0, -1) throw.
                for (int i = 2; i < words.length; i++) {
                    int eq = words[i].indexOf('=');
                    args.put(words[i].substring(0, eq), value(words[i].substring(eq + 1)));
                }
                // The media for a url is registered before the call is sent, so the player the
                // call creates already finds a length or an exception.
                if (args.get("url") instanceof String) {
                    media((String) args.get("url"));
                }
                if (messenger == null) {
                    System.out.println("< no customer engine");
                } else {
                    messenger.send(words[0], new MethodCall(words[1], args), new Printer());
                }
            }
            // The tasks run one point in time after another, so a sound that starts and ends
            // within the step shows both.
            looper.idle();
            printDevice();
            // A zero next-task time means nothing is scheduled; otherwise the clock jumps to the
            // next task, so a one-second sound prints its start and, a pass later, its release.
            while (!looper.getNextScheduledTaskTime().isZero()) {
                looper.runToNextTask();
                printDevice();
            }
            printCustomerEngines();
        }
    }

    private static Object value(String text) {
        // For example "true" becomes Boolean, "-12" Integer, "0.5" and ".5" Double, while "1."
        // stays a String because the pattern needs digits after the point; digits too large for an
        // int make Integer.valueOf throw NumberFormatException.
        if (text.equals("true") || text.equals("false")) return Boolean.valueOf(text);
        if (text.matches("-?\\d+")) return Integer.valueOf(text);
        if (text.matches("-?\\d*\\.\\d+")) return Double.valueOf(text);
        return text;
    }

    // A url naming a file on this machine plays for a second; any other fails to open, as an
    // unreachable one does.
    private static void media(String url) {
        DataSource source = DataSource.toDataSource(url);
        // A "file:" url is turned into its path before the file check; an http url or a missing
        // path fails that check.
        if (new File(url.startsWith("file:") ? Uri.parse(url).getPath() : url).isFile()) {
            ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(1000, 0));
        } else {
            ShadowMediaPlayer.addException(source, new IOException("can't open " + url));
        }
    }

    // The newest customer engine still running, or null.
    private BinaryMessenger customerMessenger() {
        BinaryMessenger messenger = null;
        // The loop keeps overwriting with each engine that is not destroyed, so the one first seen
        // last wins.
        for (FlutterEngine engine : engines.keySet()) {
            if (engine.lifecycle.state != LifecycleState.DESTROYED) {
                messenger = engine.getDartExecutor().getBinaryMessenger();
            }
        }
        return messenger;
    }

    private void printDevice() {
        List<ShadowToneGenerator.Tone> played = ShadowToneGenerator.getPlayedTones();
        for (; tones < played.size(); tones++) {
            System.out.println("  tone " + played.get(tones).type() + " for " + played.get(tones).duration().toMillis() + " ms");
        }
        // Players are numbered from 1 in creation order, which the LinkedHashMap keeps stable
        // between passes.
        int n = 0;
        for (Map.Entry<MediaPlayer, ShadowMediaPlayer.State> player : players.entrySet()) {
            n++;
            ShadowMediaPlayer shadow = shadowOf(player.getKey());
            ShadowMediaPlayer.State state = shadow.getState();
            // A line is printed only on a change into STARTED or END since the last pass, and the
            // volume shown is the left channel's.
            if (state == ShadowMediaPlayer.State.STARTED && player.getValue() != state) {
                System.out.println("  player " + n + " starts at volume " + shadow.getLeftVolume());
            } else if (state == ShadowMediaPlayer.State.END && player.getValue() != state) {
                System.out.println("  player " + n + " released");
            }
            player.setValue(state);
        }
        // Keep-screen-on and lock task are joined into one string and printed only when it differs
        // from the previous pass.
        String now = "keep screen on " + ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0)
                + ", lock task " + shadowOf(activity).isLockTask();
        if (window != null && !now.equals(window)) {
            System.out.println("  " + now);
        }
        window = now;
    }

    private void printCustomerEngines() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A shown MapPresentation whose engine is not yet known gets the next number,
            // engines.size() after the insert.
            if (dialog instanceof MapPresentation && !engines.containsKey(((MapPresentation) dialog).engine)) {
                MapPresentation presentation = (MapPresentation) dialog;
                FlutterEngine engine = (FlutterEngine) presentation.engine;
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
            // put returns the previous state, "" for a new engine, so a state prints the first
            // time and then only when it changes.
            if (!state.equals(engines.put(engine, state))) {
                System.out.println("  customer engine " + n + " " + state);
            }
        }
    }

    /**
     * Answers each sent call by printing a single "<" line for success, error or not implemented.
     */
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
