package util

import android.util.SparseArray

/**
 * A new SparseArray holding the one entry [key] -> [value].
 */
fun <T> sparseArrayOf(key: Int, value: T): SparseArray<T> = SparseArray<T>(1).apply { put(key, value) }
