/* Stand-in for an outside library's typeface loader, with the callback set on it if any. */
package fonts;

import text.TypefaceCallback;

public final class TypefaceLoader {
    public volatile TypefaceCallback callback;
}
