/*
 * Singleton ValueType bound to CtaAnimationViewHolder.FACTORY; the private constructor keeps
 * INSTANCE unique.
 */
package app.valuetypes;

import app.ui.viewholder.CtaAnimationViewHolder;

public final class CtaAnimationValueType extends ValueType {

    public static final CtaAnimationValueType INSTANCE = new CtaAnimationValueType();

    private CtaAnimationValueType() {
        super(CtaAnimationViewHolder.FACTORY);
    }
}
