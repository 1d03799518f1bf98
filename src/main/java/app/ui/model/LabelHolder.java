package app.ui.model;

/**
 * Interface for items that have a label.
 */
public interface LabelHolder {

    /**
     * Get the label text.
     */
    CharSequence getLabelText();
}
