/*
 * Singleton ValueType bound to ActionTitleCell.factory; the private constructor keeps INSTANCE
 * unique.
 */
package app.valuetypes;

import app.ui.viewholder.ActionTitleCell;

public final class ActionTitleValueType extends ValueType {

    public static final ActionTitleValueType INSTANCE = new ActionTitleValueType();

    private ActionTitleValueType() {
        super(ActionTitleCell.factory);
    }
}
