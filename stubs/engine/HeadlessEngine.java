/* Stand-in for the Flutter engine's engine core (the engine can't be had here): an engine with a
 * lifecycle of its own. */
package engine;

import host.LifecycleHost;

public class HeadlessEngine {
    public final LifecycleHost lifecycle = new LifecycleHost(this);
}
