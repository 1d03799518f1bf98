/*
 * Shows value as the layout's error; null or blank text turns the error off.
 */
@file:JvmName("TextInputBindings")

package ui.binding2

import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.setErrorText(value: String?) {
    error = value
    isErrorEnabled = !value.isNullOrBlank()
}
