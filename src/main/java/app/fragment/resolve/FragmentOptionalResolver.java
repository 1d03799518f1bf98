/*
 * Resolves an Optional for a fragment by handing the fragment and provider to
 * FragmentOptionalProvider's shared instance, adapting that result through ObjectAdapter and
 * casting it; an adapted value that is not an Optional fails the cast with ClassCastException.
 */
package app.fragment.resolve;

import androidx.fragment.app.Fragment;

import app.jalvinex.helper.ValueProvider;
import app.internal.BridgeContract;
import app.internal.ObjectAdapter;

import java.util.Optional;

public abstract class FragmentOptionalResolver implements BridgeContract {
    public static Optional resolveOptional(Fragment fragment, ValueProvider resolver) {
        return (Optional) ObjectAdapter.adapt(FragmentOptionalProvider.INSTANCE.provide(fragment, resolver));
    }
}
