/*
 * Carries the optional document capture config of the showcase screen to and from a Bundle under
 * the key "config".
 */
package com.soldania.feature.document.capture.showcase

import android.os.Bundle
import android.os.Parcelable
import com.soldania.core.data.model.document.DocCaptureConfig
import java.io.Serializable

public data class DocCaptureShowcaseFragmentArgs(
  public val config: DocCaptureConfig?,
) {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Stores the config as Parcelable when its class is one, else as Serializable; if it is
    // neither, the returned Bundle stays empty.
    if (Parcelable::class.java.isAssignableFrom(DocCaptureConfig::class.java)) {
      result.putParcelable("config", this.config as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(DocCaptureConfig::class.java)) {
      result.putSerializable("config", this.config as Serializable?)
    }
    return result
  }

  public companion object {
    @[JvmStatic]
    public fun fromBundle(bundle: Bundle): DocCaptureShowcaseFragmentArgs {
      // Set so that the stored config can be unmarshalled with this class's own class loader.
      bundle.classLoader = DocCaptureShowcaseFragmentArgs::class.java.classLoader
      val __config : DocCaptureConfig?
      if (bundle.containsKey("config")) {
        if (Parcelable::class.java.isAssignableFrom(DocCaptureConfig::class.java) ||
            Serializable::class.java.isAssignableFrom(DocCaptureConfig::class.java)) {
          __config = bundle.get("config") as DocCaptureConfig?
        } else {
          throw UnsupportedOperationException(DocCaptureConfig::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __config = null
      }
      return DocCaptureShowcaseFragmentArgs(__config)
    }
  }
}
