/*
 * Contract for types that expose a set of keys of any type.
 */
package app.cell

interface KeyProvider {
    val keys: Set<Any>
}
