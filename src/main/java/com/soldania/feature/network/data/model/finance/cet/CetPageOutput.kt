/*
 * Holds the network data for a CET page and lets Android pass it between components as a
 * Parcelable. Moshi maps it to and from JSON through CetPageOutputJsonAdapter. writeToParcel and
 * ParcelCreator must handle the fields in the same order, with the same presence flags and counts,
 * or later fields are read from the wrong bytes.
 */
package com.soldania.feature.network.data.model.finance.cet

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.CurrencyOutput
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key meldeNia fills cetBonus, and every other key matches its property name. Properties
 * with a default may be missing from the JSON; balanceGross, balanceNet, ctaStatus and
 * handleBonusEnabled may not.
 */
@JsonClass(generateAdapter = true)
public class CetPageOutput(
  @Json(name = "balanceGross")
  public val balanceGross: CurrencyOutput,
  @Json(name = "balanceNet")
  public val balanceNet: CurrencyOutput,
  @Json(name = "ctaStatus")
  public val ctaStatus: String,
  @Json(name = "interest")
  public val interest: Float = 0f,
  @Json(name = "estimatedInterest")
  public val estimatedInterest: Float = 0f,
  @Json(name = "category")
  public val category: String = "",
  @Json(name = "operations")
  public val operations: List<CetOperationOutput> = emptyList(),
  @Json(name = "blocInfo")
  public val blocInfo: DSBlocInfoOutput? = null,
  @Json(name = "cetPageConfirmation")
  public val cetPageConfirmation: CetPageConfirmationOutput? = null,
  @Json(name = "handleBonusEnabled")
  public val handleBonusEnabled: Boolean,
  @Json(name = "meldeNia")
  public val cetBonus: CetBonusOutput? = null,
) : IziCoreNetworkObject(),
    Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, parcelFlag: Int) {
    balanceGross.writeToParcel(dest, parcelFlag)
    balanceNet.writeToParcel(dest, parcelFlag)
    dest.writeString(ctaStatus)
    dest.writeFloat(interest)
    dest.writeFloat(estimatedInterest)
    dest.writeString(category)
    dest.writeInt(operations.size)
    // The list is written as its size followed by each element, so the reader knows how many
    // elements to read back.
    for( o in operations) { o.writeToParcel(dest, parcelFlag) }
    // Each nullable object is preceded by 1 when present and 0 when null; the reader reads this
    // int first and reads the object only when it is non-zero.
    if( blocInfo == null) { dest.writeInt(0) } else { dest.writeInt(1); blocInfo.writeToParcel(dest, parcelFlag)}
    if( cetPageConfirmation == null) { dest.writeInt(0) } else { dest.writeInt(1); cetPageConfirmation.writeToParcel(dest, parcelFlag)}
    // The Boolean is stored as an int, 1 for true; any non-zero value reads back as true.
    dest.writeInt(if(handleBonusEnabled) 1 else 0)
    if( cetBonus == null) { dest.writeInt(0) } else { dest.writeInt(1); cetBonus.writeToParcel(dest, parcelFlag)}
  }

  public class ParcelCreator : Parcelable.Creator<CetPageOutput> {
    override fun createFromParcel(parcel: Parcel): CetPageOutput {
      // Arguments are read positionally, in exactly the order writeToParcel wrote them.
      return CetPageOutput(
        CurrencyOutput.CREATOR.createFromParcel(parcel),
        CurrencyOutput.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readString()!!,
        parcel.readInt().let { size -> ArrayList<CetOperationOutput>(size).apply { repeat(size) { add(CetOperationOutput.CREATOR.createFromParcel(parcel)) } } },
        if(parcel.readInt()==0) null else DSBlocInfoOutput.CREATOR.createFromParcel(parcel),
        if(parcel.readInt()==0) null else CetPageConfirmationOutput.CREATOR.createFromParcel(parcel),
        parcel.readInt()!=0,
        if(parcel.readInt()==0) null else CetBonusOutput.CREATOR.createFromParcel(parcel),
      )
    }

    override fun newArray(size: Int): Array<CetPageOutput?> = arrayOfNulls(size)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<CetPageOutput> = ParcelCreator()
  }
}
