/*
 * Singleton ValueType that uses IconViewHolder's Companion object as its factory.
 */
package app.valuetypes;

import app.ui.viewholder.IconViewHolder;

public final class IconValueType extends ValueType {

    public static final IconValueType INSTANCE = new IconValueType();

    private IconValueType() {
        super(IconViewHolder.Companion);
    }
}
