package app.contract2;

import app.core.rx.UseCase;

/**
 * Adds no methods; any UseCase implementation can also implement this.
 */
public interface AppSignalHandler extends UseCase {
}
