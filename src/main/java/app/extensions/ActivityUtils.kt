/*
 * Activity helpers for autofill, the soft keyboard and the status bar color, plus a lazy delegate
 * with no locking.
 */
package app.extensions

import android.app.Activity
import android.view.View
import app.systemservices.getAutofillManager
import app.systemservices.getInputMethodManager

fun Activity.cancelAutofill() { getAutofillManager(this)?.cancel() }

/**
 * Does nothing when the content view, its context or the input method manager is null.
 */
fun Activity.hideKeyboard() { findViewById<View>(android.R.id.content)?.run { context?.getInputMethodManager()?.hideSoftInputFromWindow(windowToken, 0) } }

/**
 * NONE mode skips synchronization, so the value should only be read from one thread.
 */
fun <T> lazyNone(initializer : () -> T) : Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

fun Activity.setStatusBarColor2(color : Int) = window.setStatusBarColor(color)
