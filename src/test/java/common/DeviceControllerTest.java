/*
 * Tests the handler behind the "ops/device" channel: named sounds, URL playback, the
 * keep-screen-on window flag and lock task mode. Each test sends calls through the engine's
 * messenger with call, drains the main looper, then checks Robolectric shadows for played tones,
 * created MediaPlayers, window flags and lock task state. Replies collect in answers in the order
 * they arrive, and the create listener records players in the order they are made.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.WindowManager;

import com.ops.ops_pos.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class DeviceControllerTest {
    private MainActivity activity;
    private final List<MediaPlayer> players = new ArrayList<>();
    private final List<Object> answers = new ArrayList<>();
    /**
     * Tests step this looper with idle or idleFor, so delayed work such as repeated tones or
     * playback completion runs at exact simulated times.
     */
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Every MediaPlayer is recorded when it is created, so players.get(i) is the i-th one
        // made, including one whose source later fails.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    // A call from the Dart side on "ops/device"; its answer is kept.
    private void call(String method, Object... keysAndValues) {
        Map<String, Object> args = new HashMap<>();
        // Arguments alternate key and value, so ("name", "bell", "volume", 0.5) becomes
        // {name=bell, volume=0.5} and no arguments give an empty map. An odd count would fail at i
        // + 1.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            args.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        activity.getFlutterEngine().getDartExecutor().getBinaryMessenger().send("ops/device", new MethodCall(method, args), new MethodChannel.Result() {
            public void success(Object value) { answers.add(value); }
            public void error(String code, String message, Object details) { answers.add(code); }
            public void notImplemented() { answers.add("not implemented"); }
        });
    }

    private String tones() {
        StringBuilder text = new StringBuilder();
        for (ShadowToneGenerator.Tone tone : ShadowToneGenerator.getPlayedTones()) {
            // Each tone becomes type/millis, such as "24/180". The trailing space is trimmed, and
            // no tones give "".
            text.append(tone.type()).append('/').append(tone.duration().toMillis()).append(' ');
        }
        return text.toString().trim();
    }

    private void addMedia(DataSource source) {
        // The media lasts 1000 ms with no preparation delay, so a started player completes after
        // 1000 ms of looper time.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void namedTonesAndSystemSoundsPlay() {
        AudioManager audio = activity.getSystemService(AudioManager.class);
        // These are RingtoneManager's ringtone, alarm and notification types, in the same order
        // the names ring, alarm and notif are called below.
        int[] types = {1, 4, 2};
        for (int type : types) {
            addMedia(DataSource.toDataSource(activity, RingtoneManager.getDefaultUri(type)));
        }
        // A system sound is silent while its stream is muted, as Robolectric's streams start.
        for (int stream : new int[] {AudioManager.STREAM_RING, AudioManager.STREAM_ALARM, AudioManager.STREAM_NOTIFICATION}) {
            audio.setStreamVolume(stream, audio.getStreamMaxVolume(stream), 0);
        }
        for (String name : new String[] {"bell", "ding", "ring", "alarm", "notif"}) {
            call("playSound", "name", name, "volume", 0.5);
        }
        looper.idle();
        // Each of the five names answers true.
        assertEquals(List.of(true, true, true, true, true), answers);
        // Only bell and ding play tones; ring, alarm and notif each create a player instead.
        assertEquals("28/450 25/500", tones());
        assertEquals(3, players.size());
        for (int i = 0; i < 3; i++) {
            ShadowMediaPlayer shadow = shadowOf(players.get(i));
            assertEquals(DataSource.toDataSource(activity, RingtoneManager.getDefaultUri(types[i])), shadow.getDataSource());
            assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
            // The volume 0.5 passed with each call reaches the player.
            assertEquals(0.5f, shadow.getLeftVolume(), 0f);
        }
    }

    @Test
    public void urgentPlaysThreeTones260msApart() {
        call("playSound", "name", "urgent", "volume", 1);
        looper.idle();
        assertEquals("24/180", tones());
        // The first tone plays at once. At 259 ms there is still only one, at 260 ms the second
        // plays, and at 520 ms the third.
        looper.idleFor(Duration.ofMillis(259));
        assertEquals("24/180", tones());
        looper.idleFor(Duration.ofMillis(1));
        assertEquals("24/180 24/180", tones());
        looper.idleFor(Duration.ofMillis(260));
        assertEquals("24/180 24/180 24/180", tones());
    }

    @Test
    public void urlPlaysAndIsReleasedOnCompletion() {
        addMedia(DataSource.toDataSource("https://shop.test/a.mp3"));
        call("playUrl", "url", "https://shop.test/a.mp3", "volume", 0.25);
        looper.idle();
        ShadowMediaPlayer shadow = shadowOf(players.get(0));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
        assertEquals(0.25f, shadow.getLeftVolume(), 0f);
        // After the 1000 ms set by addMedia, completion fires and the player is released.
        looper.idleFor(Duration.ofMillis(1000));
        assertEquals(ShadowMediaPlayer.State.END, shadow.getState());
    }

    @Test
    public void keepScreenOnSetsAndClearsTheFlag() {
        call("keepScreenOn", "enabled", true);
        looper.idle();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        call("keepScreenOn", "enabled", false);
        looper.idle();
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void lockTaskStartsAndStops() {
        call("lockTask", "enabled", true);
        looper.idle();
        assertTrue(shadowOf(activity).isLockTask());
        call("lockTask", "enabled", false);
        looper.idle();
        assertFalse(shadowOf(activity).isLockTask());
    }

    @Test
    public void unknownNamePlaysNothingAndUnknownMethodIsNotImplemented() {
        // An unknown sound name still answers true but plays nothing, while an unknown method
        // answers not implemented.
        call("playSound", "name", "chime", "volume", 1.0);
        call("vibrate");
        looper.idle();
        assertEquals(List.of(true, "not implemented"), answers);
        assertEquals("", tones());
        assertEquals(0, players.size());
    }

    @Test
    public void secondUrlReleasesFirstAndOlderCompletionKeepsNewer() {
        for (String name : new String[] {"a", "b", "c"}) {
            addMedia(DataSource.toDataSource("https://shop.test/" + name + ".mp3"));
        }
        call("playUrl", "url", "https://shop.test/a.mp3", "volume", 1.0);
        call("playUrl", "url", "https://shop.test/b.mp3", "volume", 1.0);
        looper.idle();
        // Starting a second URL releases the first player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(1)).getState());
        // The older player's completion arrives late: the newer one stays held, so a third URL
        // releases it.
        shadowOf(players.get(0)).invokeCompletionListener();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(1)).getState());
        call("playUrl", "url", "https://shop.test/c.mp3", "volume", 1.0);
        looper.idle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
        // a source that can't be opened leaves no player behind
        ShadowMediaPlayer.addException(DataSource.toDataSource("https://shop.test/d.mp3"), new IOException());
        call("playUrl", "url", "https://shop.test/d.mp3", "volume", 1.0);
        looper.idle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(2)).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(3)).getState());
    }
}
