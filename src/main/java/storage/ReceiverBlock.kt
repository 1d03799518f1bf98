/*
 * Lets LazyValue and NullableLazyValue serve as property delegates, with each read calling
 * invoke().
 */
package storage

import kotlin.reflect.KProperty

operator fun <T> LazyValue<T>.getValue(thisRef: Any?, property: KProperty<*>): T {
    return invoke()
}

operator fun <T> NullableLazyValue<T>.getValue(thisRef: Any?, property: KProperty<*>): T? {
    return invoke()
}
