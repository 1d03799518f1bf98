/*
 * Holds the single face match file URI argument and moves it to and from a Bundle or
 * SavedStateHandle under the key "faceMatchFileUri". Equality, hash and text form all depend on
 * that one string.
 */
package app.facematch

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

public class FaceMatchFragmentArgs(
  public val faceMatchFileUri: String,
) {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("faceMatchFileUri", this.faceMatchFileUri)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FaceMatchFragmentArgs) return false

    if (faceMatchFileUri != other.faceMatchFileUri) return false

    return true
  }

  override fun hashCode(): Int {
    return faceMatchFileUri.hashCode()
  }

  override fun toString(): String =
      "FaceMatchFragmentArgs(faceMatchFileUri=$faceMatchFileUri)"

  public companion object {
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FaceMatchFragmentArgs {
      // A missing key falls back to an empty string. A key that is present but holds null throws
      // IllegalArgumentException, so only an explicit null is rejected.
      val __fromSavedState = if (savedStateHandle.contains("faceMatchFileUri")) {
        val faceMatchFileUri : String?
        faceMatchFileUri = savedStateHandle.get<String>("faceMatchFileUri")
        if (faceMatchFileUri == null) {
          throw IllegalArgumentException("Argument \"faceMatchFileUri\" is marked as non-null but was passed a null value")
        }
        faceMatchFileUri
      } else {
        ""
      }
      return FaceMatchFragmentArgs(__fromSavedState)
    }
  }
}
