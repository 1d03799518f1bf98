package com.soldania.feature.document.capture.showcase

import android.os.Bundle
import android.os.Parcelable
import com.soldania.core.data.model.document.MireLiaConfig
import java.io.Serializable

/**
 * Arguments for the showcase screen: one nullable config under the "config" key.
 */
public data class MireLiaShowcaseFragmentArgs(
  public val config: MireLiaConfig?,
) {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first. If the type is neither Parcelable nor Serializable, nothing is
    // written and fromBundle yields null.
    if (Parcelable::class.java.isAssignableFrom(MireLiaConfig::class.java)) {
      result.putParcelable("config", this.config as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(MireLiaConfig::class.java)) {
      result.putSerializable("config", this.config as Serializable?)
    }
    return result
  }

  public companion object {
    @[JvmStatic]
    public fun fromBundle(bundle: Bundle): MireLiaShowcaseFragmentArgs {
      // Uses this class's loader so a Parcelable config can be unmarshalled.
      bundle.classLoader = MireLiaShowcaseFragmentArgs::class.java.classLoader
      val __config : MireLiaConfig?
      if (bundle.containsKey("config")) {
        if (Parcelable::class.java.isAssignableFrom(MireLiaConfig::class.java) ||
            Serializable::class.java.isAssignableFrom(MireLiaConfig::class.java)) {
          __config = bundle.get("config") as MireLiaConfig?
        } else {
          // Thrown only when the key exists but the type cannot be stored in a Bundle.
          throw UnsupportedOperationException(MireLiaConfig::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __config = null
      }
      return MireLiaShowcaseFragmentArgs(__config)
    }
  }
}
