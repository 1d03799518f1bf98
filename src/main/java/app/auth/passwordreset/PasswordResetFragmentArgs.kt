/*
 * Rebuilds the password reset screen's email and token from a SavedStateHandle. A missing key
 * falls back to an empty string, while a key that is present but holds null throws
 * IllegalArgumentException.
 */
package app.auth.passwordreset

import androidx.lifecycle.SavedStateHandle

data class PasswordResetFragmentArgs(val email: String,val token: String) {


    companion object {

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle) : PasswordResetFragmentArgs {
            val __email : String?
            if (savedStateHandle.contains("email")) {
                __email = savedStateHandle["email"]
                if (__email == null) {
                    throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value")
                }
            } else {
                __email = ""
            }
            val __token : String?
            if (savedStateHandle.contains("token")) {
                __token = savedStateHandle["token"]
                if (__token == null) {
                    throw IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value")
                }
            } else {
                __token = ""
            }
            // Both values are non-null here, because every branch either assigns a non-null value
            // or throws.
            return PasswordResetFragmentArgs(__email, __token)
        }
    }
}
