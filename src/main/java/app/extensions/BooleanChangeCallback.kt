/*
 * Bridges a data-binding boolean into an RxJava emitter by pushing the value read at each
 * property-change callback.
 */
package app.extensions

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import io.reactivex.rxjava3.core.ObservableEmitter

class BooleanChangeCallback(
    private val observable: Observable,
    private val emitter: ObservableEmitter<Boolean>
) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(dataBindingObservable: Observable, propertyId: Int) {
        // Callbacks from other observables are skipped; the cast assumes the constructor got an
        // ObservableBoolean.
        if (dataBindingObservable === observable) {
            val value = (observable as ObservableBoolean).get()
            emitter.onNext(value)
        }
    }
}
