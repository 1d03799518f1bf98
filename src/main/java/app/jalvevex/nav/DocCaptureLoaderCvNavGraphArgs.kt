/*
 * Holds the two navigation arguments of the CV capture loader graph and converts them to and from
 * a Bundle or a SavedStateHandle. toBundle writes each value under a fixed string key, choosing
 * putParcelable or putSerializable by the interface its type implements. fromBundle and
 * fromSavedStateHandle read those same keys back, so a key renamed in only one place is read as
 * absent: the flow result then becomes null and the source silently falls back to PROFILE.
 */
package app.jalvevex.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.cv.CvReviewSource
import com.soldania.core.data.model.document.DocCaptureFlowResult
import java.io.Serializable

/**
 * cvReviewSource is non-null and defaults to PROFILE when no value is given.
 */
public data class DocCaptureLoaderCvNavGraphArgs(
  val docCaptureFlowResult: DocCaptureFlowResult? = null,
  val cvReviewSource: CvReviewSource = CvReviewSource.PROFILE,
) {
  /**
   * The type checks test the class, not the value, so a null flow result is still written under
   * its key; the reader then finds the key present and reads back null.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    // If a type implements neither interface, no branch runs and its key is left out of the
    // bundle.
    if (Parcelable::class.java.isAssignableFrom(DocCaptureFlowResult::class.java)) {
      result.putParcelable("mireLiaFlowResult", this.docCaptureFlowResult as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(DocCaptureFlowResult::class.java)) {
      result.putSerializable("mireLiaFlowResult", this.docCaptureFlowResult as Serializable?)
    }
    // Values written here are never null, so the null check in fromBundle can only fire for
    // bundles that toBundle did not produce.
    if (Parcelable::class.java.isAssignableFrom(CvReviewSource::class.java)) {
      // The cast has no null marker because the property is non-null.
      result.putParcelable("jalveVexSource", this.cvReviewSource as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CvReviewSource::class.java)) {
      result.putSerializable("jalveVexSource", this.cvReviewSource as Serializable)
    }
    return result
  }

  /**
   * Naming the companion ArgsFactory means Java callers reach these methods through
   * DocCaptureLoaderCvNavGraphArgs.ArgsFactory.
   */
  public companion object ArgsFactory {
    public fun fromBundle(bundle: Bundle): DocCaptureLoaderCvNavGraphArgs {
      // The class loader is set so that Parcelable values defined in this app can be unmarshalled.
      // Without it, reading them from the bundle can fail to find their classes.
      bundle.setClassLoader(DocCaptureLoaderCvNavGraphArgs::class.java.classLoader)
      // There are three outcomes: an absent key gives null, a key holding null gives null, and a
      // key holding a value of another type makes the cast throw ClassCastException.
      val __flowResult : DocCaptureFlowResult?
      if (bundle.containsKey("mireLiaFlowResult")) {
        // This check depends only on the class, so every call gives the same answer regardless of
        // what the bundle holds.
        if (!Parcelable::class.java.isAssignableFrom(DocCaptureFlowResult::class.java) &&
            !Serializable::class.java.isAssignableFrom(DocCaptureFlowResult::class.java)) {
          throw UnsupportedOperationException(DocCaptureFlowResult::class.java.name +" must implement Parcelable or Serializable or must be an Enum.")
        }
        __flowResult = bundle.get("mireLiaFlowResult") as DocCaptureFlowResult?
      } else {
        __flowResult = null
      }
      // Declared nullable only so the value read can be checked before it reaches the non-null
      // constructor parameter.
      val __cvReviewSource : CvReviewSource?
      if (bundle.containsKey("jalveVexSource")) {
        if (!Parcelable::class.java.isAssignableFrom(CvReviewSource::class.java) &&
            !Serializable::class.java.isAssignableFrom(CvReviewSource::class.java)) {
          throw UnsupportedOperationException(CvReviewSource::class.java.name +" must implement Parcelable or Serializable or must be an Enum.")
        }
        __cvReviewSource = bundle.get("jalveVexSource") as CvReviewSource?
        if (__cvReviewSource == null) {
          // For example, a bundle that maps this key to null throws here, while a bundle without
          // the key gets PROFILE.
          throw IllegalArgumentException("Argument \"jalveVexSource\" is marked as non-null but was passed a null value.")
        }
      } else {
        __cvReviewSource = CvReviewSource.PROFILE
      }
      return DocCaptureLoaderCvNavGraphArgs(__flowResult, __cvReviewSource)
    }

    /**
     * This follows the same rules as fromBundle: the flow result is nullable, a missing source
     * defaults to PROFILE, and an explicit null source throws.
     */
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DocCaptureLoaderCvNavGraphArgs
        {
      val __flowResult : DocCaptureFlowResult?
      if (savedStateHandle.contains("mireLiaFlowResult")) {
        if (!Parcelable::class.java.isAssignableFrom(DocCaptureFlowResult::class.java) &&
            !Serializable::class.java.isAssignableFrom(DocCaptureFlowResult::class.java)) {
          throw UnsupportedOperationException(DocCaptureFlowResult::class.java.name +" must implement Parcelable or Serializable or must be an Enum.")
        }
        // A stored value of another type makes this cast throw rather than yield null.
        __flowResult = savedStateHandle.get<Any>("mireLiaFlowResult") as DocCaptureFlowResult?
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
      return DocCaptureLoaderCvNavGraphArgs(__flowResult, __cvReviewSource)
    }
  }
}
