/* Stand-in for the Flutter engine (the engine can't be had here): a HeadlessEngine with a Dart
 * executor; destroy() moves its lifecycle to DESTROYED. */
package io.flutter.embedding.engine;

import android.content.Context;

import engine.HeadlessEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import lifecycle.LifecycleState;

public class FlutterEngine extends HeadlessEngine {
    public final Context context;
    public final String[] args;
    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context, String[] args) {
        this.context = context;
        this.args = args;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public void destroy() {
        lifecycle.moveTo(LifecycleState.DESTROYED, lifecycle.target);
    }
}
