/*
 * Singleton ValueType that passes CtaButtonViewHolder.FACTORY to its superclass.
 */
package app.valuetypes;

import app.ui.viewholder.CtaButtonViewHolder;

public final class CtaButtonValueType extends ValueType {
    public static final CtaButtonValueType INSTANCE = new CtaButtonValueType();

    private CtaButtonValueType() {
        super(CtaButtonViewHolder.FACTORY);
    }
}
