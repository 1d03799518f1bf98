/*
 * Singleton ValueType that passes ChipsCell.factory to its superclass.
 */
package app.valuetypes;

import app.ui.viewholder.ChipsCell;

public final class ChipsValueType extends ValueType {
    public static final ChipsValueType INSTANCE = new ChipsValueType();

    private ChipsValueType() {
        super(ChipsCell.factory);
    }
}
