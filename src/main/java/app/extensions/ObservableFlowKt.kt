package app.extensions

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import wr.k_2

/**
 * Converts this [ObservableBoolean] to a stream.
 *
 * - Emits the current value immediately on subscription
 * - Emits new values when the boolean changes
 * - Automatically removes the callback on cancellation
 *
 * @return stream that emits boolean values
 */
fun ObservableBoolean.toFlowable(): k_2<Boolean> = k_2.u { emitter ->
    val observer = BooleanChangeCallback(this, emitter)

    emitter.c(this.get())
    addOnPropertyChangedCallback(observer)

    // cancel() on this object removes the observer registered above, so the observable stops
    // holding it.
    emitter.b(BooleanChangeDisposable(this, observer))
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
fun <T> ObservableField<T>.toFlowable(): k_2<T> = k_2.u { emitter ->
    val observer = FieldChangeCallback(this, emitter)
    // Read once so the null check and the value passed on are the same snapshot.
    val currentValue = this.get()

    // Null values are never passed on, here or in FieldChangeCallback.
    if (currentValue != null) {
        emitter.c(currentValue)
    }

    addOnPropertyChangedCallback(observer)
    // Same cleanup as the boolean variant, for the field callback.
    emitter.b(FieldChangeDisposable(this, observer))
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
fun ObservableInt.toFlowable(): k_2<Int> = k_2.u { emitter ->
    val observer = IntChangeCallback(this, emitter)

    emitter.c(this.get())
    addOnPropertyChangedCallback(observer)

    emitter.b(IntChangeDisposable(this, observer))
}
