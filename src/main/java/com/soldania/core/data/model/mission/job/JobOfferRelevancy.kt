/*
 * Holds two integer counts plus a title and a subtitle, comparable by value and writable to an
 * Android Parcel. equals and hashCode cover all four fields. The parcel layout is the two ints
 * followed by the two strings, in declaration order.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable

class JobOfferRelevancy(
  val actionToPerform: Int,
  val totalAction: Int,
  val title: String,
  val subtitle: String
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is JobOfferRelevancy) return false

    if (actionToPerform != other.actionToPerform) return false
    if (totalAction != other.totalAction) return false
    if (title != other.title) return false
    if (subtitle != other.subtitle) return false

    return true
  }

  override fun hashCode(): Int {
    // Each step multiplies by 31 and adds the next field's hash. For example, actionToPerform 1
    // and totalAction 3 give 31 * 1 + 3 = 34 before the strings are folded in.
    var result = actionToPerform.hashCode()
    result = 31 * result + totalAction.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + subtitle.hashCode()
    return result
  }

  override fun toString(): String = "JobOfferRelevancy(" +
      "actionToPerform=$actionToPerform, " +
      "totalAction=$totalAction, " +
      "title=$title, " +
      "subtitle=$subtitle" +
      ")"

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(actionToPerform)
    dest.writeInt(totalAction)
    dest.writeString(title)
    dest.writeString(subtitle)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<JobOfferRelevancy> =
      object : Parcelable.Creator<JobOfferRelevancy> {
        // Both strings must be non-null in the parcel, because a null read throws at the !!
        // assertion.
        override fun createFromParcel(parcel: Parcel): JobOfferRelevancy = JobOfferRelevancy(
          parcel.readInt(),
          parcel.readInt(),
          parcel.readString()!!,
          parcel.readString()!!
        )

        override fun newArray(size: Int): Array<JobOfferRelevancy?> = arrayOfNulls(size)
      }
  }
}
