/*
 * Exposes a BackingMap by position, returning keys, per-index value collections or values,
 * depending on the kind chosen at construction.
 */
package app.core;

import base.IndexedCollectionBase;

public final class IndexedCollectionView extends IndexedCollectionBase {
    public final int kind;
    public final BackingMap backingMap;

    public IndexedCollectionView(BackingMap backingMap, int kind) {
        super(backingMap);
        this.kind = kind;
        this.backingMap = backingMap;
    }

    @Override
    public Object get(int index) {
        // Kind 0 reads keyArray, kind 1 wraps the index in a HashEntryView, and any other kind
        // reads valueArray; an index outside the arrays throws ArrayIndexOutOfBoundsException.
        switch(kind) {
            case 0: return backingMap.keyArray()[index];
            case 1: return new HashEntryView(backingMap, index);
            default: return backingMap.valueArray()[index];
        }
    }
}
