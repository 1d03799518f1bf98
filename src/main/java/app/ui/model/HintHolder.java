package app.ui.model;

/**
 * Interface for items that have hint text.
 */
public interface HintHolder {

    /**
     * Get the hint text.
     */
    CharSequence getHint();
}
