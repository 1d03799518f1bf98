/*
 * Singleton ValueType that uses SearchButtonViewHolder's Companion object as its factory; only
 * INSTANCE exists.
 */
package app.valuetypes;

import app.ui.viewholder.SearchButtonViewHolder;

public final class SearchButtonValueType extends ValueType {

    public static final SearchButtonValueType INSTANCE = new SearchButtonValueType();

    private SearchButtonValueType() {
        super(SearchButtonViewHolder.Companion);
    }
}
