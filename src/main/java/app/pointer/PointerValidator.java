/*
 * Returns the pointer only when it is non-null and both its object id and class name are
 * non-empty; otherwise it returns null.
 */
package app.pointer;

import com.soldania.core.network.model.Pointer;

public abstract class PointerValidator {
    public static final Pointer validPointerOrNull(Pointer pointer) {
        return (pointer == null || pointer.getObjectId().isEmpty() || pointer.getClassName().isEmpty()) ? null : pointer;
    }
}
