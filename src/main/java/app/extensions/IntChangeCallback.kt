package app.extensions

import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import wr.l_2

class IntChangeCallback(
    private val observable: Observable,
    private val emitter: l_2<Int>
) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(dataBindingObservable: Observable, propertyId: Int) {
        // Identity check: notifications from any other observable are ignored.
        if (dataBindingObservable === observable) {
            // The cast requires an ObservableInt.
            val value = (observable as ObservableInt).get()
            emitter.c(value)
        }
    }
}
