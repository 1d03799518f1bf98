/*
 * Single query for whether an item is checked; ThemedItem defaults it to false.
 */
package app.ui.model;

public interface CheckedItem {

    boolean isChecked();
}
