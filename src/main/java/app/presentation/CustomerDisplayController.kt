package app.presentation

import android.app.Activity
import android.content.Context
import android.hardware.display.DisplayManager
import android.view.Display
import com.ops.ops_pos.MainActivity
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Drives the customer-facing Presentation on a secondary presentation display.
 *
 * The first display exposed as a presentation display gets a [MapPresentation] hosting a separate
 * FlutterEngine that runs the `customerDisplayMain` entrypoint. Data is pushed to it through the
 * `ops/customer_display_rx` channel.
 *
 * The OS decides whether a display is surfaced as a presentation display; `showPresentation`
 * returns whether one was found.
 */
class CustomerDisplayController(activity: MainActivity) :
    MethodChannel.MethodCallHandler, DisplayManager.DisplayListener {

    private val activity: Activity = activity
    private val displayManager = activity.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    private var presentation: MapPresentation? = null
    private var engine: FlutterEngine? = null
    private var channel: MethodChannel? = null
    private var showRequested = false

    // last pushed payloads
    private var settingsJson: String? = null
    private var snapshotJson: String? = null

    init {
        displayManager.registerDisplayListener(this, null)
    }

    private fun showPresentation(): Boolean {
        // Repeated "show" calls reuse the showing presentation instead of starting a second
        // engine.
        if (presentation?.isShowing == true) return true
        val display: Display? = displayManager
            .getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION)
            .firstOrNull()
        // With no presentation display this returns false without creating an engine;
        // showRequested stays set, so onDisplayAdded retries later.
        val target = display ?: return false

        val context = activity.applicationContext
        val e = FlutterEngine(context, null)
        val entry = DartExecutor.DartEntrypoint(
            FlutterInjector.instance().flutterLoader().findAppBundlePath(),
            "customerDisplayMain"
        )
        e.dartExecutor.executeDartEntrypoint(entry)
        channel = MethodChannel(e.dartExecutor.binaryMessenger, "ops/customer_display_rx").also {
            // Calls arriving from the customer-display engine go through the same dispatch as the
            // main app, so that side can also send "show", "hide" or "push".
            it.setMethodCallHandler { call, result -> onMethodCall(call, result) }
            // Payloads pushed before this engine existed are sent to it first.
            settingsJson?.let { json -> it.invokeMethod("settings", mapOf("json" to json)) }
            snapshotJson?.let { json -> it.invokeMethod("snapshot", mapOf("json" to json)) }
        }
        engine = e

        val p = MapPresentation(activity, target, e)
        p.show()
        presentation = p
        return true
    }

    private fun dismissPresentation() {
        try {
            // A failing dismiss is swallowed so the engine below is still destroyed and the fields
            // are still cleared.
            presentation?.dismiss()
        } catch (e: Exception) {
        }
        presentation = null
        channel = null
        engine?.destroy()
        engine = null
    }

    /** Called when the activity is destroyed: display callbacks stop and the presentation closes. */
    fun release() {
        displayManager.unregisterDisplayListener(this)
        dismissPresentation()
    }

    override fun onDisplayAdded(displayId: Int) {
        // A display attached — open the customer-facing surface if requested.
        if (showRequested && presentation == null) showPresentation()
    }

    override fun onDisplayRemoved(displayId: Int) {
        // Only the removal of the display hosting the presentation tears it down; other displays
        // are ignored.
        if (presentation?.display?.displayId == displayId) dismissPresentation()
    }

    override fun onDisplayChanged(displayId: Int) {}

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "displays" -> {
                val n = displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION).size
                result.success(n)
            }
            "show" -> {
                showRequested = true
                result.success(showPresentation())
            }
            "hide" -> {
                showRequested = false
                dismissPresentation()
                result.success(true)
            }
            "push" -> {
                val type = call.argument<String>("type")
                val json = call.argument<String>("json")
                if (type != null && json != null) {
                    // Only "settings" and "snapshot" are kept, and sent again to the next engine;
                    // any type is forwarded, but when nothing is shown, channel is null and
                    // nothing is sent now.
                    if (type == "settings") settingsJson = json else if (type == "snapshot") snapshotJson = json
                    // forward into the customer-display engine
                    channel?.invokeMethod(type, mapOf("json" to json))
                }
                // Reports success even when type or json is missing.
                result.success(true)
            }
            else -> result.notImplemented()
        }
    }
}
