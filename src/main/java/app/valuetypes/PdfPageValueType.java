/*
 * Singleton ValueType that uses PdfPageViewHolder's Companion object as its factory.
 */
package app.valuetypes;

import app.ui.viewholder.PdfPageViewHolder;

public final class PdfPageValueType extends ValueType {

    public static final PdfPageValueType INSTANCE = new PdfPageValueType();

    private PdfPageValueType() {
        super(PdfPageViewHolder.Companion);
    }

}
