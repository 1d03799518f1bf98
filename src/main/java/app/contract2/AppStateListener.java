package app.contract2;

import app.core.rx.UseCase;

/**
 * Declares no members; exists only as a separately typed UseCase.
 */
public interface AppStateListener extends UseCase {
}
