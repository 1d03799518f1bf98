/*
 * Singleton ValueType that uses TabsViewHolder's Companion object as its factory.
 */
package app.valuetypes;

import app.ui.viewholder.TabsViewHolder;

public final class TabsValueType extends ValueType {

    public static final TabsValueType INSTANCE = new TabsValueType();

    private TabsValueType() {
        super(TabsViewHolder.Companion);
    }
}
