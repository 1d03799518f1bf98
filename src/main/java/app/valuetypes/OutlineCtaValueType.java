/*
 * Singleton ValueType bound to OutlineCtaViewHolder.FACTORY; the private constructor keeps
 * INSTANCE unique.
 */
package app.valuetypes;

import app.ui.viewholder.OutlineCtaViewHolder;

public final class OutlineCtaValueType extends ValueType {
    public static final OutlineCtaValueType INSTANCE = new OutlineCtaValueType();

    private OutlineCtaValueType() {
        super(OutlineCtaViewHolder.FACTORY);
    }
}
