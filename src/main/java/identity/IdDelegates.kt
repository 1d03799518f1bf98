/*
 * Provides read-only property delegates that derive a string id starting with the owner's class
 * name. Each factory wraps a formatter in an IdDelegate, which binds to its first reader and
 * computes the id once.
 */
package identity

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Classe helper interne permettant de calculer la valeur de l'identifiant
 */
private class IdDelegate(private val idProvider: (Any) -> String) : ReadOnlyProperty<Any, String>,
                                                                    Identifiable {
    /**
     * Set on the first getValue, after which a read from another object fails the check, so one
     * instance serves a single owner.
     */
    private lateinit var ref: Any
    /**
     * PUBLICATION lets concurrent first reads each compute the id, but all of them get the first
     * stored value.
     */
    private val lazyId: Lazy<String> = lazy(LazyThreadSafetyMode.PUBLICATION) { computeId() }

    private fun computeId(): String = idProvider(ref)

    override fun getValue(thisRef: Any, property: KProperty<*>): String {
        if (!this::ref.isInitialized) ref = thisRef

        check(thisRef === ref) {
            "IdDelegate instance cannot be shared"
        }

        return id
    }

    override val id: String by lazyId

}

fun fromId(id: Identifiable): ReadOnlyProperty<Any, String> = IdDelegate {
    formatId(id, it)
}

fun byHashCode(): ReadOnlyProperty<Any, String> = IdDelegate {
    formatHashCode(it)
}

fun fromPayload(vararg payload: Any): ReadOnlyProperty<Any, String> = IdDelegate {
    formatPayload(payload, it)
}

fun byClassName(): ReadOnlyProperty<Any, String> = IdDelegate {
    className(it)
}

private fun className(ref: Any): String {
    return typeName(ref)
}


private fun typedKey(ref: Any, key: String): String = "${typeName(ref)}_${key}"

private fun typeName(ref: Any): String = ref.javaClass.name

private fun formatHashCode(ref: Any): String = keyOf(ref, ref.hashCode())

private fun formatId(id: Identifiable, ref: Any): String = keyOf(ref, id.id)

private fun formatPayload(payload: Array<out Any>, ref: Any) = keyOf(ref, *payload)

/**
 * Joins the payload with underscores after the type name, so fromPayload(1, "a") on com.x.Foo
 * gives com.x.Foo_1_a.
 */
private fun keyOf(ref: Any, vararg payload: Any?) = typedKey(ref, payload.joinToString("_"))
