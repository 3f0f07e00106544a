/* Stand-in for the Flutter engine's view (the engine can't be had here): holds a render surface
 * and the engine attached to it. */
package render;

import android.content.Context;
import android.widget.FrameLayout;

import engine.HeadlessEngine;

public class EngineView extends FrameLayout {
    public final RenderSurface surface;
    public HeadlessEngine engine;

    public EngineView(Context context, RenderSurface surface) {
        super(context);
        this.surface = surface;
        addView(surface);
    }

    public void attach(HeadlessEngine engine) {
        this.engine = engine;
    }

    public void detach() {
        this.engine = null;
    }
}
