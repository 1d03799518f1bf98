/*
 * Removes the field callback from its observable on emitter cancellation, ending delivery of
 * further field changes.
 */
package app.extensions

import androidx.databinding.Observable
import io.reactivex.rxjava3.functions.Cancellable

class FieldChangeDisposable<T : Any>(
    private val observable: Observable,
    private val callback: FieldChangeCallback<T>
) : Cancellable {

    override fun cancel() {
        observable.removeOnPropertyChangedCallback(callback)
    }
}
