/*
 * Singleton ValueType bound to StaggeredPlainViewHolder.FACTORY; the private constructor keeps
 * INSTANCE the only instance.
 */
package app.valuetypes;

import app.ui.viewholder.StaggeredPlainViewHolder;

public final class StaggeredPlainValueType extends ValueType {

    public static final StaggeredPlainValueType INSTANCE = new StaggeredPlainValueType();

    private StaggeredPlainValueType() {
        super(StaggeredPlainViewHolder.FACTORY);
    }
}
