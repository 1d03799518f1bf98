package app.observable

import ss.k_2

abstract class ObservableProperty(initialValue: Any?) : d_2 {

    private var value = initialValue

    override fun getValue(thisRef: Any?, property: k_2): Any? {
        return value
    }

    override fun setValue(thisRef: Any?, property: k_2,
                          newValue: Any?) {
        val oldValue = value
        // When b returns false, the value stays unchanged and a is never called.
        if (!b(property, oldValue, newValue)) {
            return
        }
        // Assigned before a runs, so getValue inside a already returns newValue.
        value = newValue
        a(property, oldValue, newValue)
    }

    // Called after the value has been replaced.
    protected open fun a(property: k_2,
                         oldValue: Any?, newValue: Any?) {
    }

    // Decides whether the new value is accepted.
    protected abstract fun b(property: k_2,
                             oldValue: Any?, newValue: Any?): Boolean

    override fun toString() = "ObservableProperty(value=$value)"
}
