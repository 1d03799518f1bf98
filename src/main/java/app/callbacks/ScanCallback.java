package app.callbacks;

import app.core.rx.UseCase;

/**
 * Declares no members of its own; only the type sets it apart from UseCase.
 */
public interface ScanCallback extends UseCase {
}
