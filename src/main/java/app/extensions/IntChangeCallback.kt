/*
 * Bridges a data-binding int into an RxJava emitter by pushing the value read at each
 * property-change callback.
 */
package app.extensions

import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import io.reactivex.rxjava3.core.ObservableEmitter

class IntChangeCallback(
    private val observable: Observable,
    private val emitter: ObservableEmitter<Int>
) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(dataBindingObservable: Observable, propertyId: Int) {
        // Callbacks from other observables are skipped; the cast assumes the constructor got an
        // ObservableInt.
        if (dataBindingObservable === observable) {
            val value = (observable as ObservableInt).get()
            emitter.onNext(value)
        }
    }
}
