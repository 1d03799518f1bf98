package app.observable

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ObservableProperty(initialValue: Any?) : ReadWriteProperty<Any?, Any?> {

    private var value = initialValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>,
                          newValue: Any?) {
        val oldValue = value
        // When beforeChange returns false, the value stays unchanged and afterChange is never called.
        if (!beforeChange(property, oldValue, newValue)) {
            return
        }
        // Assigned before afterChange runs, so getValue inside afterChange already returns newValue.
        value = newValue
        afterChange(property, oldValue, newValue)
    }

    // Called after the value has been replaced.
    protected open fun afterChange(property: KProperty<*>,
                         oldValue: Any?, newValue: Any?) {
    }

    // Decides whether the new value is accepted.
    protected abstract fun beforeChange(property: KProperty<*>,
                             oldValue: Any?, newValue: Any?): Boolean

    override fun toString() = "ObservableProperty(value=$value)"
}
