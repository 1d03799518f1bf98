package app.ui.compose;

import kotlin.Pair;

import bridge.BridgeContract;
import bridge.ObjectAdapter;

public abstract class ResolverDefaultBridge implements BridgeContract {
    /**
     * The cast throws ClassCastException if the adapter returns any type other than Pair.
     */
    public static Pair resolveDefault() {
        return (Pair) ObjectAdapter.adapt(ViewModelFactory.instance.createDefaultViewModel());
    }
}
