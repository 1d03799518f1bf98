/*
 * Unregisters the int callback from its observable when the emitter is cancelled, stopping further
 * emissions.
 */
package app.extensions

import androidx.databinding.Observable
import io.reactivex.rxjava3.functions.Cancellable

class IntChangeDisposable(
    private val observable: Observable,
    private val callback: IntChangeCallback
) : Cancellable {

    override fun cancel() {
        observable.removeOnPropertyChangedCallback(callback)
    }
}
