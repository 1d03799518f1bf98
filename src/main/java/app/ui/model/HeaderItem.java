package app.ui.model;

public interface HeaderItem {

    /**
     * Returned as a CharSequence, so a styled title is allowed.
     */
    CharSequence getTitle();
}
