package app.contract2;

import app.core.rx.UseCase;

/**
 * Marker type that adds nothing to UseCase beyond a distinct name.
 */
public interface AppEventListener extends UseCase {
}
