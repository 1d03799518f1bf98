/*
 * Singleton ValueType bound to StaggeredBaseViewHolder.FACTORY; the private constructor keeps
 * INSTANCE the only instance.
 */
package app.valuetypes;

import app.ui.viewholder.StaggeredBaseViewHolder;

public final class StaggeredBaseValueType extends ValueType {
    public static final StaggeredBaseValueType INSTANCE = new StaggeredBaseValueType();

    private StaggeredBaseValueType() {
        super(StaggeredBaseViewHolder.FACTORY);
    }
}
