/*
 * Exposes a single CharSequence text for an item.
 */
package app.ui.model;

public interface TextItem {

    CharSequence getText();
}
