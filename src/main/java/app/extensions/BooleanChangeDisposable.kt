package app.extensions

import androidx.databinding.Observable
import app.functional.d_2

class BooleanChangeDisposable(
    private val observable: Observable,
    private val callback: BooleanChangeCallback
) : d_2 {

    /**
     * Detaches the callback so further boolean changes no longer reach it.
     */
    override fun cancel() {
        observable.removeOnPropertyChangedCallback(callback)
    }
}
