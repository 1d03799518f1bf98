package app.extensions

import androidx.databinding.Observable
import app.functional.d_2

class FieldChangeDisposable<T>(
    private val observable: Observable,
    private val callback: FieldChangeCallback<T>
) : d_2 {

    /**
     * Detaches the callback so further field changes no longer reach it.
     */
    override fun cancel() {
        observable.removeOnPropertyChangedCallback(callback)
    }
}
