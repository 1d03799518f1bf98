/*
 * Wraps an optional search term and a reset flag for job offer queries, with equality, hashing and
 * Parcel support over both fields. Both constructor arguments have defaults, so
 * JobOfferQuerySearchTerm() gives a null term with no reset.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable

class JobOfferQuerySearchTerm(
  val term: String? = null,
  private val reset: Boolean = false
) : Parcelable {

  /**
   * Exposes the private reset flag read-only as isReset.
   */
  val isReset: Boolean
    get() = reset

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is JobOfferQuerySearchTerm) return false

    if (term != other.term) return false
    if (reset != other.reset) return false

    return true
  }

  override fun hashCode(): Int {
    // term is nullable, and Kotlin's hashCode on a null receiver returns 0, so a null term starts
    // the hash at 0.
    var result = term.hashCode()
    result = 31 * result + reset.hashCode()
    return result
  }

  override fun toString(): String = "JobOfferQuerySearchTerm(" +
      "term=$term, " +
      "reset=$reset" +
      ")"

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(term)
    dest.writeInt(if (reset) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<JobOfferQuerySearchTerm> =
      object : Parcelable.Creator<JobOfferQuerySearchTerm> {
        override fun createFromParcel(parcel: Parcel): JobOfferQuerySearchTerm =
          JobOfferQuerySearchTerm(
            parcel.readString(),
            parcel.readInt() != 0
          )

        override fun newArray(size: Int): Array<JobOfferQuerySearchTerm?> = arrayOfNulls(size)
      }
  }
}
