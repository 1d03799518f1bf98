package app.core.value;

/**
 * Marker annotation with default retention.
 */
public @interface RestrictedMarker {
}
