package app.ui.model;

/**
 * Interface for items that have a summary text.
 */
public interface SummaryHolder {

    /**
     * Get the summary text.
     */
    CharSequence getSummary();
}
