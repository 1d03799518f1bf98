package app.jalvevex.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.cv.CvReviewSource
import com.soldania.core.data.model.document.MireLiaFlowResult
import java.io.Serializable

/**
 * cvReviewSource is non-null and defaults to PROFILE when no value is given.
 */
public data class MireLiaLoaderCvNavGraphArgs(
  val mireLiaFlowResult: MireLiaFlowResult? = null,
  val cvReviewSource: CvReviewSource = CvReviewSource.PROFILE,
) {
  public fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(MireLiaFlowResult::class.java)) {
      result.putParcelable("mireLiaFlowResult", this.mireLiaFlowResult as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(MireLiaFlowResult::class.java)) {
      result.putSerializable("mireLiaFlowResult", this.mireLiaFlowResult as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(CvReviewSource::class.java)) {
      // The cast has no null marker because the property is non-null.
      result.putParcelable("jalveVexSource", this.cvReviewSource as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CvReviewSource::class.java)) {
      result.putSerializable("jalveVexSource", this.cvReviewSource as Serializable)
    }
    return result
  }

  public companion object ArgsFactory {
    public fun fromBundle(bundle: Bundle): MireLiaLoaderCvNavGraphArgs {
      // The class loader is set so that Parcelable values defined in this app can be unmarshalled.
      // Without it, reading them from the bundle can fail to find their classes.
      bundle.setClassLoader(MireLiaLoaderCvNavGraphArgs::class.java.classLoader)
      val __flowResult : MireLiaFlowResult?
      if (bundle.containsKey("mireLiaFlowResult")) {
        if (!Parcelable::class.java.isAssignableFrom(MireLiaFlowResult::class.java) &&
            !Serializable::class.java.isAssignableFrom(MireLiaFlowResult::class.java)) {
          throw UnsupportedOperationException(MireLiaFlowResult::class.java.name +" must implement Parcelable or Serializable or must be an Enum.")
        }
        __flowResult = bundle.get("mireLiaFlowResult") as MireLiaFlowResult?
      } else {
        __flowResult = null
      }
      val __cvReviewSource : CvReviewSource?
      if (bundle.containsKey("jalveVexSource")) {
        if (!Parcelable::class.java.isAssignableFrom(CvReviewSource::class.java) &&
            !Serializable::class.java.isAssignableFrom(CvReviewSource::class.java)) {
          throw UnsupportedOperationException(CvReviewSource::class.java.name +" must implement Parcelable or Serializable or must be an Enum.")
        }
        __cvReviewSource = bundle.get("jalveVexSource") as CvReviewSource?
        if (__cvReviewSource == null) {
          throw IllegalArgumentException("Argument \"jalveVexSource\" is marked as non-null but was passed a null value.")
        }
      } else {
        __cvReviewSource = CvReviewSource.PROFILE
      }
      return MireLiaLoaderCvNavGraphArgs(__flowResult, __cvReviewSource)
    }

    /**
     * This follows the same rules as fromBundle: the flow result is nullable, a missing source
     * defaults to PROFILE, and an explicit null source throws.
     */
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MireLiaLoaderCvNavGraphArgs
        {
      val __flowResult : MireLiaFlowResult?
      if (savedStateHandle.contains("mireLiaFlowResult")) {
        if (!Parcelable::class.java.isAssignableFrom(MireLiaFlowResult::class.java) &&
            !Serializable::class.java.isAssignableFrom(MireLiaFlowResult::class.java)) {
          throw UnsupportedOperationException(MireLiaFlowResult::class.java.name +" must implement Parcelable or Serializable or must be an Enum.")
        }
        __flowResult = savedStateHandle.get<Any>("mireLiaFlowResult") as MireLiaFlowResult?
      } else {
        __flowResult = null
      }
      val __cvReviewSource : CvReviewSource?
      if (savedStateHandle.contains("jalveVexSource")) {
        if (!Parcelable::class.java.isAssignableFrom(CvReviewSource::class.java) &&
            !Serializable::class.java.isAssignableFrom(CvReviewSource::class.java)) {
          throw UnsupportedOperationException(CvReviewSource::class.java.name +" must implement Parcelable or Serializable or must be an Enum.")
        }
        __cvReviewSource = savedStateHandle.get<Any>("jalveVexSource") as CvReviewSource?
        if (__cvReviewSource == null) {
          throw IllegalArgumentException("Argument \"jalveVexSource\" is marked as non-null but was passed a null value")
        }
      } else {
        __cvReviewSource = CvReviewSource.PROFILE
      }
      return MireLiaLoaderCvNavGraphArgs(__flowResult, __cvReviewSource)
    }
  }
}
