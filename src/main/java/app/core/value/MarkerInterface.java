package app.core.value;

/**
 * Empty marker interface.
 */
public interface MarkerInterface {}
