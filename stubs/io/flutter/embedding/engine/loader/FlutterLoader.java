/* Stand-in for the Flutter engine's loader (the engine can't be had here): tells where the app's
 * Dart bundle lies. */
package io.flutter.embedding.engine.loader;

public final class FlutterLoader {
    public String appBundlePath = "dart_bundle";

    public String findAppBundlePath() {
        return appBundlePath;
    }
}
