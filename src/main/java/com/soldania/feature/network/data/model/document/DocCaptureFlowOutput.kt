package com.soldania.feature.network.data.model.document

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.ds.DSBottomSheetOutput

/**
 * Représente la configuration du flux de capture de document.
 *
 * Regroupe le type du flux, le type de formulaire, le type de loader, la liste des
 * configurations de capture, la configuration par pays et la bottom sheet de succès.
 */
@GenerateAdapterAnnotation(generateAdapter = true)
data class DocCaptureFlowOutput(

    /**
     * Type du flux.
     */
    @FieldOverride(name = "type")
    val type: String = "",

    /**
     * Type de formulaire, optionnel.
     */
    @FieldOverride(name = "formType")
    val formType: String? = null,

    /**
     * Type de loader, optionnel.
     */
    @FieldOverride(name = "loaderType")
    val loaderType: String? = null,

    /**
     * Liste des configurations de capture.
     */
    @FieldOverride(name = "configList")
    val configList: List<DocCaptureConfigOutput> = emptyList(),

    /**
     * Configuration par pays, optionnelle.
     */
    @FieldOverride(name = "countryConfig")
    val countryConfig: DocCaptureCountryConfigOutput? = null,

    /**
     * Bottom sheet affichée en cas de succès, optionnelle.
     */
    @FieldOverride(name = "successBottomSheet")
    val successBottomSheet: DSBottomSheetOutput? = null

) : Parcelable, IziCoreNetworkObject() {

    override fun describeContents(): Int = 0

    /**
     * Parcel order: type, formType, loaderType, the config count and each config, then a flag and
     * body for countryConfig and the same for successBottomSheet. FlowOutputParcelCreator reads
     * this same sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {

        // writeString accepts null, so the two optional strings need no presence flag. The reader
        // gets them back as null.
        dest.writeString(type)
        dest.writeString(formType)
        dest.writeString(loaderType)

        // Liste des configurations
        dest.writeInt(configList.size)
        configList.forEach { it.writeToParcel(dest, flags) }

        // countryConfig
        dest.writeInt(if (countryConfig != null) 1 else 0)
        // The 1/0 flag written just before tells the reader whether a body follows. Without it, an
        // absent countryConfig would shift every later read.
        countryConfig?.writeToParcel(dest, flags)

        // successBottomSheet
        dest.writeInt(if (successBottomSheet != null) 1 else 0)
        successBottomSheet?.writeToParcel(dest, flags)
    }

    class FlowOutputParcelCreator :
        Parcelable.Creator<DocCaptureFlowOutput> {

        override fun createFromParcel(parcel: Parcel): DocCaptureFlowOutput {

            // type is non-null in the constructor, so the value read back is asserted non-null.
            val type =parcel.readString()!!
            val formType = parcel.readString()
            val loaderType = parcel.readString()

            // Lecture de la taille de la liste
            val configCount = parcel.readInt()
            // The count sizes the list up front. With 0, no config is read.
            val configList = ArrayList<DocCaptureConfigOutput>(configCount)

            repeat(configCount) {
                configList.add(
                    DocCaptureConfigOutput.CREATOR.createFromParcel(parcel)
                )
            }

            // countryConfig
            val hasCountryConfig = parcel.readInt() != 0
            val countryConfig =
                if (hasCountryConfig)
                    DocCaptureCountryConfigOutput.CREATOR.createFromParcel(parcel)
                else null

            // successBottomSheet
            val hasBottomSheet = parcel.readInt() != 0
            val successBottomSheet =
                if (hasBottomSheet)
                    // Read only when the flag is non-zero, matching the conditional write.
                    DSBottomSheetOutput.CREATOR.createFromParcel(parcel)
                else null

            return DocCaptureFlowOutput(
                type,
                formType,
                loaderType,
                configList,
                countryConfig,
                successBottomSheet
            )
        }

        override fun newArray(size: Int): Array<DocCaptureFlowOutput?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocCaptureFlowOutput> =
            FlowOutputParcelCreator()
    }
}
