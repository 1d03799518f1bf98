/*
 * Holds the verification screen's single string argument and rebuilds it from a SavedStateHandle,
 * throwing IllegalArgumentException when the key is absent or stored as null.
 */
package app.account.verification

import androidx.lifecycle.SavedStateHandle

public data class AccountVerificationFragmentArgs(
  public val verificationType: String,
) {
  public companion object {
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AccountVerificationFragmentArgs {
      // Checking contains first separates an absent key from a key stored as null, so each case
      // gets its own error message.
      if (!savedStateHandle.contains("verificationType")) {
        throw IllegalArgumentException("Required argument \"verificationType\" is missing and does not have an android:defaultValue")
      }
      val verificationType = savedStateHandle.get<String>("verificationType")
        ?: throw IllegalArgumentException("Argument \"verificationType\" is marked as non-null but was passed a null value")
      return AccountVerificationFragmentArgs(verificationType)
    }
  }
}
