package app.auth.provider;

import Wr.q;

import app.bridge.BridgeContract;
import app.bridge.ObjectAdapter;

public abstract class CurrentUserProvider implements BridgeContract {

    /**
     * Returns the shared factory's picto icon cell, passed through ObjectAdapter.
     */
    public static q provideCurrentUser() {
        return ObjectAdapter.adapt(ReimbursementCellFactory.instance.pictoIconCell());
    }
}
