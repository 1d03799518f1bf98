/*
 * Creates a SparseArray with capacity one that holds just the given key and value.
 */
package app.extensions;

import android.util.SparseArray;

public abstract class SparseArrays {
    public static final SparseArray singleton(int key, Object value) {
        SparseArray array = new SparseArray(1);
        array.put(key, value);
        return array;
    }
}
