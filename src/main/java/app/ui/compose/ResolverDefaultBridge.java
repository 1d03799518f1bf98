package app.ui.compose;

import Wr.q;

import bridge.BridgeContract;
import bridge.ObjectAdapter;

public abstract class ResolverDefaultBridge implements BridgeContract {
    /**
     * The cast throws ClassCastException if the adapter returns any type other than q.
     */
    public static q resolveDefault() {
        return (q) ObjectAdapter.adapt(ViewModelFactory.instance.createDefaultViewModel());
    }
}
