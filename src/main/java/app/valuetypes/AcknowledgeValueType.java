/*
 * Singleton ValueType bound to AcknowledgeCell.factory; the private constructor keeps INSTANCE the
 * only instance.
 */
package app.valuetypes;

import app.ui.viewholder.AcknowledgeCell;

public final class AcknowledgeValueType extends ValueType {

    public static final AcknowledgeValueType INSTANCE = new AcknowledgeValueType();

    private AcknowledgeValueType() {
        super(AcknowledgeCell.factory);
    }
}
