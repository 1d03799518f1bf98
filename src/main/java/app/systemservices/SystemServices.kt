package app.systemservices

import android.content.Context
import android.os.Build
import android.view.autofill.AutofillManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

/**
 * The autofill service, or null where the device has none (before Android 8 or when disabled).
 */
fun getAutofillManager(context: Context): AutofillManager? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        ContextCompat.getSystemService(context, AutofillManager::class.java)
    } else {
        null
    }

fun Context.getInputMethodManager(): InputMethodManager? =
    ContextCompat.getSystemService(this, InputMethodManager::class.java)
