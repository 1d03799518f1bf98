/*
 * Marker subtype of UseCase that declares no members of its own.
 */
package selberix;

import app.core.rx.UseCase;

public interface SelbeRixService extends UseCase {
}
