package app.extensions

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import io.reactivex.rxjava3.core.Observable

/**
 * Converts this [ObservableBoolean] to a stream.
 *
 * - Emits the current value immediately on subscription
 * - Emits new values when the boolean changes
 * - Automatically removes the callback on cancellation
 *
 * @return stream that emits boolean values
 */
fun ObservableBoolean.toFlowable(): Observable<Boolean> = Observable.create { emitter ->
    val observer = BooleanChangeCallback(this, emitter)

    emitter.onNext(this.get())
    addOnPropertyChangedCallback(observer)

    // cancel() on this object removes the observer registered above, so the observable stops
    // holding it.
    emitter.setCancellable(BooleanChangeDisposable(this, observer))
}

/**
 * Converts this [ObservableField] to a stream.
 *
 * - Emits the current value immediately on subscription if it isn't null
 * - Emits new values when the field value changes
 * - Automatically removes the callback on cancellation
 *
 * @param T type of observed value
 * @return stream that emits field values
 */
fun <T : Any> ObservableField<T>.toFlowable(): Observable<T> = Observable.create { emitter ->
    val observer = FieldChangeCallback(this, emitter)
    // Read once so the null check and the value passed on are the same snapshot.
    val currentValue = this.get()

    // Null values are never passed on, here or in FieldChangeCallback.
    if (currentValue != null) {
        emitter.onNext(currentValue)
    }

    addOnPropertyChangedCallback(observer)
    // Same cleanup as the boolean variant, for the field callback.
    emitter.setCancellable(FieldChangeDisposable(this, observer))
}

/**
 * Converts this [ObservableInt] to a stream.
 *
 * - Emits the current value immediately on subscription
 * - Emits new values when the int value changes
 * - Automatically removes the callback on cancellation
 *
 * @return stream that emits int values
 */
fun ObservableInt.toFlowable(): Observable<Int> = Observable.create { emitter ->
    val observer = IntChangeCallback(this, emitter)

    emitter.onNext(this.get())
    addOnPropertyChangedCallback(observer)

    emitter.setCancellable(IntChangeDisposable(this, observer))
}
