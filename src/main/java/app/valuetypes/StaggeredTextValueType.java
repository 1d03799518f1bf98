/*
 * Singleton ValueType bound to StaggeredTextViewHolder.FACTORY; the private constructor keeps
 * INSTANCE the only instance.
 */
package app.valuetypes;

import app.ui.viewholder.StaggeredTextViewHolder;

public final class StaggeredTextValueType extends ValueType {

    public static final StaggeredTextValueType INSTANCE = new StaggeredTextValueType();

    private StaggeredTextValueType() {
        super(StaggeredTextViewHolder.FACTORY);
    }
}
