/*
 * Builds the cookie preferences cell view model for a row event dispatcher and adapts it to a
 * ProvidedValue.
 */
package app.bridge;

import app.bridge.base.BridgeContract;
import app.bridge.base.ObjectAdapter;
import app.core.value.ProvidedValue;
import app.ui.row.RowItem;

public abstract class ObservableBridge implements BridgeContract {
	public static ProvidedValue create(final RowItem.RowEventDispatcher rowEventDispatcher) {
		// The cast throws ClassCastException if the adapter returns another type.
		return (ProvidedValue) ObjectAdapter.adapt(CookiePreferencesCellProvider.INSTANCE.createViewModel(rowEventDispatcher));
	}
}
