/*
 * Builds the cookie preferences view model from an Optional and adapts it to a ProvidedValue. The
 * cast fails if the adapter returns another type.
 */
package app.optional;

import app.bridge.base.BridgeContract;
import app.bridge.base.ObjectAdapter;
import app.core.value.ProvidedValue;

import java.util.Optional;

public abstract class OptionalBridge implements BridgeContract {
	public static ProvidedValue create(final Optional optional) {
		return (ProvidedValue) ObjectAdapter.adapt(CookiePreferencesViewModelProvider.INSTANCE.createViewModel(optional));
	}
}
