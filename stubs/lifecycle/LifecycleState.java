/* Stand-in for the Flutter engine's lifecycle states (the engine can't be had here). */
package lifecycle;

public enum LifecycleState {
    RESUMED,
    DESTROYED
}
