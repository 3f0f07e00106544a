/*
 * Once Flutter configures the engine, two method channels are registered on its binary messenger,
 * each with its own controller. The customer display controller is kept in a field so that
 * onDestroy can release it.
 */
package com.ops.ops_pos

import app.presentation.CustomerDisplayController
import common.DeviceController
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/** The app's activity: hands the customer display and device channels to their controllers. */
class MainActivity : FlutterActivity() {
    private var customerDisplay: CustomerDisplayController? = null

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        val messenger = flutterEngine.dartExecutor.binaryMessenger
        // The controller is kept here because onDestroy needs it. The device controller is
        // reachable only through its channel.
        customerDisplay = CustomerDisplayController(this)
        MethodChannel(messenger, "ops/customer_display").setMethodCallHandler(customerDisplay)
        MethodChannel(messenger, "ops/device").setMethodCallHandler(DeviceController(this))
    }

    override fun onDestroy() {
        // The safe call skips release when no controller was ever created. Release runs before the
        // superclass teardown.
        customerDisplay?.release()
        super.onDestroy()
    }
}
