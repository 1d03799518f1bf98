/*
 * Forwards value changes of a data-binding field to an RxJava emitter, skipping null values since
 * RxJava rejects null items.
 */
package app.extensions

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import io.reactivex.rxjava3.core.ObservableEmitter

class FieldChangeCallback<T : Any>(
    private val observable: Observable,
    private val emitter: ObservableEmitter<T>
) : Observable.OnPropertyChangedCallback() {

    @Suppress("UNCHECKED_CAST")
    override fun onPropertyChanged(dataBindingObservable: Observable, propertyId: Int) {
        // Callbacks from other observables are ignored; the unchecked cast assumes the constructor
        // got an ObservableField of T.
        if (dataBindingObservable === observable) {
            val value = (observable as ObservableField<T>).get()

            if (value != null) {
                emitter.onNext(value)
            }
        }
    }
}
