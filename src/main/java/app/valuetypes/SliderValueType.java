/*
 * Singleton ValueType that uses SliderViewHolder's Companion object as its factory.
 */
package app.valuetypes;

import app.ui.viewholder.SliderViewHolder;

public final class SliderValueType extends ValueType {

    public static final SliderValueType INSTANCE = new SliderValueType();

    private SliderValueType() {
        super(SliderViewHolder.Companion);
    }
}
