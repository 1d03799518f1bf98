/*
 * Provides a static-style helper that sets or clears the error state of a code-entry field.
 */
@file:JvmName("CodeInputViews")

package auth.code

import com.soldania.feature.auth.android.widget.CodeEditText

fun setCodeError(view: CodeEditText, isError: Boolean) {
    view.isError = isError
}
