/*
 * Singleton ValueType bound to TextFieldsViewHolder.FACTORY; only INSTANCE exists.
 */
package app.valuetypes;

import app.ui.viewholder.TextFieldsViewHolder;

public final class TextFieldsValueType extends ValueType {
    public static final TextFieldsValueType INSTANCE = new TextFieldsValueType();

    private TextFieldsValueType() {
        super(TextFieldsViewHolder.FACTORY);
    }
}
