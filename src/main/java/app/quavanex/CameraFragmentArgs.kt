/*
 * Carries the optional camera configuration for the camera screen and moves it to and from storage
 * under the key "cameraConfig". toBundle writes it as either a Parcelable or a Serializable,
 * depending on which interface DocCaptureCameraConfig implements. fromSavedStateHandle reads it
 * back and yields null when the key is absent. Equality and the hash code depend on that single
 * value alone.
 */
package app.quavanex

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.document.DocCaptureCameraConfig
import java.io.Serializable

class CameraFragmentArgs(
    val cameraConfig: DocCaptureCameraConfig?,
) {

    fun toBundle(): Bundle {
        val result = Bundle()
        // The type is checked at run time, and if it implements neither interface the bundle comes
        // back empty.
        if (Parcelable::class.java.isAssignableFrom(DocCaptureCameraConfig::class.java)) {
            result.putParcelable("cameraConfig", this.cameraConfig)
        } else if (Serializable::class.java.isAssignableFrom(DocCaptureCameraConfig::class.java)) {
            result.putSerializable("cameraConfig", this.cameraConfig as Serializable?)
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CameraFragmentArgs) return false
        if (cameraConfig != other.cameraConfig) return false

        return true
    }

    override fun hashCode(): Int {
        // A null config hashes to 0, which matches equals treating two null configs as equal.
        return cameraConfig?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "AssistedCameraFragmentArgs(cameraConfig=$cameraConfig)"
    }

    companion object {

        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CameraFragmentArgs {
            val cameraConfig: DocCaptureCameraConfig?
            if (savedStateHandle.contains("cameraConfig")) {
                // A present key whose type is neither Parcelable nor Serializable fails loudly
                // instead of being cast.
                if (!Parcelable::class.java.isAssignableFrom(DocCaptureCameraConfig::class.java) && !Serializable::class.java.isAssignableFrom(
                        DocCaptureCameraConfig::class.java)) {
                    throw UnsupportedOperationException(DocCaptureCameraConfig::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A null stored under the key also yields a null config.
                cameraConfig = savedStateHandle["cameraConfig"] as DocCaptureCameraConfig?
            } else {
                cameraConfig = null
            }
            return CameraFragmentArgs(cameraConfig)
        }
    }
}
