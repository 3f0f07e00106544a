/* Stand-in for the Flutter engine's messenger (the engine can't be had here). No byte codec: a
 * call from the Dart side goes to the handler set for its channel name, and what the native side
 * sends towards Dart is kept per channel. */
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final Map<String, List<MethodCall>> sent = new HashMap<>();

    void setHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    void keep(String channel, MethodCall call) {
        sent.computeIfAbsent(channel, k -> new ArrayList<>()).add(call);
    }

    /** A call from the Dart side; with no handler on the channel it answers not-implemented. */
    public void send(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(call, result);
        }
    }

    /** The calls sent towards the Dart side on the channel, oldest first. */
    public List<MethodCall> sentOn(String channel) {
        List<MethodCall> calls = sent.get(channel);
        return calls == null ? new ArrayList<>() : calls;
    }
}
