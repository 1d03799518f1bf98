/*
 * Carries the certificate list screen's single optional page argument. It writes the argument to a
 * Bundle and reads it back from a SavedStateHandle.
 */
package worker.certificates

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

public data class CertificateListFragmentArgs(
  public val page: String?,
) {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("page", this.page)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CertificateListFragmentArgs {
      val __page : String?
      if (savedStateHandle.contains("page")) {
        __page = savedStateHandle["page"]
      } else {
        __page = null
      }
      return CertificateListFragmentArgs(__page)
    }
  }
}
