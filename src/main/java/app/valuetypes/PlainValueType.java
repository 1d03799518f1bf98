/*
 * Singleton ValueType that passes PlainViewHolder.FACTORY to its superclass.
 */
package app.valuetypes;

import app.ui.viewholder.PlainViewHolder;

public final class PlainValueType extends ValueType {

    public static final PlainValueType INSTANCE = new PlainValueType();

    private PlainValueType() {
        super(PlainViewHolder.FACTORY);
    }
}
