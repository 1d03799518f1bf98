package app.systemservices

import android.content.Context
import android.view.autofill.AutofillManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

/**
 * The autofill service, or null where the device has none (before Android 8 or when disabled).
 */
fun getAutofillManager(context: Context): AutofillManager? =
    ContextCompat.getSystemService(context, AutofillManager::class.java)

fun Context.getInputMethodManager(): InputMethodManager? =
    ContextCompat.getSystemService(this, InputMethodManager::class.java)
