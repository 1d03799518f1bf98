/*
 * Singleton ValueType bound to ClickableButtonsViewHolder.FACTORY; the private constructor allows
 * no other instance.
 */
package app.valuetypes;

import app.ui.viewholder.ClickableButtonsViewHolder;

public final class ClickableButtonsValueType extends ValueType {

    public static final ClickableButtonsValueType INSTANCE = new ClickableButtonsValueType();

    private ClickableButtonsValueType() {
        super(ClickableButtonsViewHolder.FACTORY);
    }
}
