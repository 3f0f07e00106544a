/* Stand-in for the Flutter engine's lifecycle host (the engine can't be had here): keeps the
 * lifecycle state its target was moved to. */
package host;

import lifecycle.LifecycleState;

public final class LifecycleHost {
    public final Object target;
    public LifecycleState state;

    public LifecycleHost(Object target) {
        this.target = target;
    }

    public void moveTo(LifecycleState state, Object target) {
        this.state = state;
    }
}
