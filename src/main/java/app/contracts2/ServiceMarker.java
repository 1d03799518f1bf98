package app.contracts2;

import app.core.rx.UseCase;

/**
 * Marker interface extending {@link UseCase}.
 */
public interface ServiceMarker extends UseCase {
}
