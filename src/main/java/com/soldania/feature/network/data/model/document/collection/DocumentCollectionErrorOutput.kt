/*
 * Holds error content as a network object that Moshi maps and Android can parcel: a title, a
 * subtitle, a list of DSBlocInfoOutput blocs and an optional UiCtaOutput. Parceling hands each
 * bloc and the cta to their own writeToParcel and CREATOR, so the write and read sides must keep
 * the same sequence.
 */
package com.soldania.feature.network.data.model.document.collection

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.soldania.feature.network.data.model.ui.UiCtaOutput

@GenerateAdapterAnnotation(generateAdapter = true)
data class DocumentCollectionErrorOutput(
    @FieldOverride(name = "title") val title: String = "",
    @FieldOverride(name = "subtitle") val subtitle: String = "",
    @FieldOverride(name = "blocs") val blocs: List<DSBlocInfoOutput> = emptyList(),
    @FieldOverride(name = "cta") val cta: UiCtaOutput?
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
        dest.writeString(this.subtitle)
        // The count comes first so the reader knows how many blocs follow. For two blocs and no
        // cta, the parcel holds title, subtitle, 2, bloc, bloc, 0.
        dest.writeInt(this.blocs.size)
        this.blocs.forEach { it.writeToParcel(dest, flags) }
        // A 1 or 0 flag tells the reader whether a cta follows, since cta has no default and may
        // be null.
        if (this.cta != null) {
            dest.writeInt(1)
            this.cta.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    class ParcelCreator : Parcelable.Creator<DocumentCollectionErrorOutput> {
        override fun createFromParcel(parcel: Parcel): DocumentCollectionErrorOutput {
            val title    = parcel.readString()!!
            val subtitle = parcel.readString()!!
            val blocsSize = parcel.readInt()
            // The list is presized to the written count. Each element then consumes its own data
            // from the parcel in turn, so the blocs must be read before the cta flag.
            val blocs = (0 until blocsSize).mapTo(ArrayList(blocsSize)) { DSBlocInfoOutput.CREATOR.createFromParcel(parcel) }
            // The flag is read first, and UiCtaOutput.CREATOR is only called when it is nonzero.
            val cta = if (parcel.readInt() != 0) UiCtaOutput.CREATOR.createFromParcel(parcel) else null
            return DocumentCollectionErrorOutput(title, subtitle, blocs, cta)
        }

        override fun newArray(size: Int): Array<DocumentCollectionErrorOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentCollectionErrorOutput> = ParcelCreator()
    }
}
