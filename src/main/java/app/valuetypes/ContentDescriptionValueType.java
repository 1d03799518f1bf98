/*
 * Singleton ValueType bound to ContentDescriptionViewHolder.FACTORY; the private constructor keeps
 * INSTANCE the only instance.
 */
package app.valuetypes;

import app.ui.viewholder.ContentDescriptionViewHolder;

public final class ContentDescriptionValueType extends ValueType {

    public static final ContentDescriptionValueType INSTANCE = new ContentDescriptionValueType();

    private ContentDescriptionValueType() {
        super(ContentDescriptionViewHolder.FACTORY);
    }
}
