package app.extensions

import androidx.databinding.Observable
import app.functional.d_2

class IntChangeDisposable(
    private val observable: Observable,
    private val callback: IntChangeCallback
) : d_2 {

    /**
     * Detaches the callback so further int changes no longer reach it.
     */
    override fun cancel() {
        observable.removeOnPropertyChangedCallback(callback)
    }
}
