/* Stand-in for the Flutter engine's render surface (the engine can't be had here): a View that
 * would hold the drawn frames, opaque or transparent. */
package render;

import android.content.Context;
import android.view.View;

public class RenderSurface extends View {
    public final boolean transparent;

    public RenderSurface(Context context, boolean transparent) {
        super(context);
        this.transparent = transparent;
    }
}
