/* Stand-in for an outside library's callback told when a typeface has loaded. */
package text;

import android.graphics.Typeface;

public interface TypefaceCallback {
    void onTypefaceLoaded(Typeface typeface);
}
