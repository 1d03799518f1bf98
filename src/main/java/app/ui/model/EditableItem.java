/*
 * Single query for whether an item currently allows editing.
 */
package app.ui.model;

public interface EditableItem {

    boolean isEditable();
}
