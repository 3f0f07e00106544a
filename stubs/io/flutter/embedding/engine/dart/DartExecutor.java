/* Stand-in for the Flutter engine's Dart executor (the engine can't be had here): keeps which
 * entrypoint runs and owns the engine's messenger. */
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor {
    public DartEntrypoint entrypoint;
    private final BinaryMessenger binaryMessenger = new BinaryMessenger();

    public void executeDartEntrypoint(DartEntrypoint entrypoint) {
        this.entrypoint = entrypoint;
    }

    public BinaryMessenger getBinaryMessenger() {
        return binaryMessenger;
    }

    public static class DartEntrypoint {
        public final String bundlePath;
        public final String function;

        public DartEntrypoint(String bundlePath, String function) {
            this.bundlePath = bundlePath;
            this.function = function;
        }
    }
}
