/*
 * Returns ReimbursementCellFactory's pictoIconCell, which takes no arguments, passed through
 * ObjectAdapter.adapt as a raw Pair.
 */
package app.auth.provider;

import kotlin.Pair;

import app.bridge.BridgeContract;
import app.bridge.ObjectAdapter;

public abstract class CurrentUserProvider implements BridgeContract {

    public static Pair provideCurrentUser() {
        return ObjectAdapter.adapt(ReimbursementCellFactory.INSTANCE.pictoIconCell());
    }
}
