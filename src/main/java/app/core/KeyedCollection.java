/*
 * A Collection type that also exposes its keys as a Set through keySet.
 */
package app.core;

import java.util.Collection;
import java.util.Set;

public interface KeyedCollection extends Collection {
    Set keySet();
}
