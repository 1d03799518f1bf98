/*
 * Raw UseCase subtype with no type arguments and no members of its own.
 */
package app.contract2;

import app.core.rx.UseCase;

public interface AppResultHandler extends UseCase {
}
