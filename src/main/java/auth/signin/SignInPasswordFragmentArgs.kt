/*
 * Holds the sign-in password screen's two arguments, the email and whether the token expired. It
 * writes them into a Bundle under the keys "email" and "tokenExpired" and reads them back from a
 * SavedStateHandle under the same keys.
 */
package auth.signin

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class SignInPasswordFragmentArgs(
    val email: String = "",
    val tokenExpired: Boolean = false,
) {
    fun toBundle(): Bundle {
        return Bundle().also { result ->
            result.putString("email", this.email)
            result.putBoolean("tokenExpired", this.tokenExpired)
        }
    }

    companion object {
        fun fromSavedStateHandle(
            savedStateHandle: SavedStateHandle,
        ): SignInPasswordFragmentArgs {
            // A missing key falls back to the default, "", but a key that is present with a null
            // value throws IllegalArgumentException instead of defaulting.
            val email: String?
            if ("email" in (savedStateHandle)) {
                email = savedStateHandle.get<String?>("email")
                if (email == null) {
                    throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value")
                }
            } else {
                email = ""
            }

            val tokenExpired: Boolean
            // Same rule as for email: absent gives false, and a stored null throws.
            if ("tokenExpired" in (savedStateHandle)) {
                tokenExpired = savedStateHandle.get<Boolean?>("tokenExpired")
                    ?: throw IllegalArgumentException("Argument \"tokenExpired\" of type boolean does not support null values")
            } else {
                tokenExpired = false
            }

            return SignInPasswordFragmentArgs(email, tokenExpired)
        }
    }
}
