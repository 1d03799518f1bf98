/*
 * Maps Java classes to names produced by classNameOf and back, preloaded with two network model
 * classes at construction.
 */
package app.network

import com.soldania.core.network.model.IziCoreNetworkConfig
import com.soldania.core.network.model.IziCoreNetworkUser
import kotlin.reflect.KClass
import timber.log.Timber

class ClassNameRegistry {

    private val classNames: MutableMap<Class<*>, String> = HashMap()

    /**
     * Returns a copy, so callers cannot alter the registry through it.
     */
    val classNameMap: Map<Class<*>, String> get() = classNames.toMap()

    init {
        registerClass(IziCoreNetworkConfig::class)
        registerClass(IziCoreNetworkUser::class)
    }

    fun registerClass(clazz: KClass<*>) {
        classNames[clazz.java] = classNameOf(clazz)
    }

    fun getClassForName(className: String): Class<*>? {
        Timber.v("Calling getClass for %s", className)
        // Reverse lookup is a linear scan; if two classes share a name, the first in HashMap
        // iteration order wins, and an unknown name gives null.
        return classNames.entries.firstOrNull { it.value == className }?.key
    }
}
