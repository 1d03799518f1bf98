/*
 * Carries the two string arguments of the document collection error screen. It writes them into a
 * Bundle and reads them back from a SavedStateHandle, rejecting any key that is absent or null.
 */
package documentcollection

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

public data class DocumentCollectionErrorArgs(
  public val documentId: String,
  public val documentType: String
) {
  /**
   * Uses the same two keys that fromSavedStateHandle reads.
   */
  public fun toBundle(): Bundle {
    val __outBundle = Bundle()
    __outBundle.putString("documentId", this.documentId)
    __outBundle.putString("documentType", this.documentType)
    return __outBundle
  }

  public override fun toString(): String =
      "DocCollectionErrorShowcaseFragmentArgs(documentId=${this.documentId}," +
      " documentType=${this.documentType})"

  public companion object {
    /**
     * Checks each key in turn. A missing key and a key holding null both throw
     * IllegalArgumentException, so no instance is ever built with a null field.
     */
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        DocumentCollectionErrorArgs {
      if (!savedStateHandle.contains("documentId")) {
        throw IllegalArgumentException("Required argument \"documentId\" is missing and does not have an android:defaultValue")
      }
      val documentId : String? = savedStateHandle.get("documentId")
      if (documentId == null) {
        throw IllegalArgumentException("Argument \"documentId\" is marked as non-null but was passed a null value")
      }
      if (!savedStateHandle.contains("documentType")) {
        throw IllegalArgumentException("Required argument \"documentType\" is missing and does not have an android:defaultValue")
      }
      val documentType : String? = savedStateHandle.get("documentType")
      if (documentType == null) {
        throw IllegalArgumentException("Argument \"documentType\" is marked as non-null but was passed a null value")
      }
      return DocumentCollectionErrorArgs(documentId, documentType)
    }
  }
}
