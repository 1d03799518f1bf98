/*
 * Removes null-valued keys from a Bundle in place.
 */
package app.extensions

import android.os.Bundle

fun Bundle.removeNullValues(): Bundle {
    // The null keys are collected into a list before any removal starts.
    this.getNullValueKeys().forEach { this.remove(it) }
    return this
}

fun Bundle.getNullValueKeys() = this
    .keySet()
    .filter { this.get(it) == null }
