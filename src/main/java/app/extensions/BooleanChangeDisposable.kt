/*
 * Unregisters the paired callback from its observable when the RxJava emitter is cancelled, so no
 * further values reach the emitter.
 */
package app.extensions

import androidx.databinding.Observable
import io.reactivex.rxjava3.functions.Cancellable

class BooleanChangeDisposable(
    private val observable: Observable,
    private val callback: BooleanChangeCallback
) : Cancellable {

    override fun cancel() {
        observable.removeOnPropertyChangedCallback(callback)
    }
}
