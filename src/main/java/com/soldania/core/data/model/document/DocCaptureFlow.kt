/*
 * Describes a whole document capture flow: its flow type, optional form and loader types, the
 * per-document configs, an optional country config and an optional success sheet. Parcelling is
 * written by hand. writeToParcel writes enum names and puts a 0/1 presence flag before each
 * nullable part, and CREATOR reads back the same sequence. Three computed counts summarise which
 * configs carry showcase and camera settings.
 */
package com.soldania.core.data.model.document

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.ds.DSBottomSheet
import kotlinx.parcelize.parcelableCreator

data class DocCaptureFlow(
    val type: FlowType,
    val formType: FormType? = null,
    val loaderType: LoaderType? = null,
    val configList: List<DocCaptureConfig> = emptyList(),
    val countryConfig: DocCaptureCountryConfig? = null,
    val successBottomSheet: DSBottomSheet? = null,
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DocCaptureFlow> = object : Parcelable.Creator<DocCaptureFlow> {
            // Arguments are evaluated top to bottom, so the reads happen in write order. Each
            // nullable enum or object is read only after a non-zero flag, and valueOf throws on a
            // name the enum lacks.
            override fun createFromParcel(source: Parcel) = DocCaptureFlow(
                FlowType.valueOf(source.readString()!!),
                if (source.readInt() == 0) null else FormType.valueOf(source.readString()!!),
                if (source.readInt() == 0) null else LoaderType.valueOf(source.readString()!!),
                ArrayList<DocCaptureConfig>().apply {
                    // The count is read once, when the range is built. Each config is then read by
                    // the creator that Parcelize generates for DocCaptureConfig.
                    for (i in 0 until source.readInt()) add(parcelableCreator<DocCaptureConfig>().createFromParcel(source))
                },
                if (source.readInt() == 0) null else DocCaptureCountryConfig.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else DSBottomSheet.CREATOR.createFromParcel(source)
            )

            override fun newArray(size: Int) = arrayOfNulls<DocCaptureFlow>(size)
        }
    }

    enum class FlowType { DOCUMENT, CERTIFICATE, CERTIFICATE_MULTIPLE, DOCUMENT_WITH_FORM, DOCUMENT_WITH_LOADER }
    enum class FormType { ID, VITAL, IBAN, VM, DISABILITY, ABSENCE_PROOF }
    enum class LoaderType { CV }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(type.name)
            if (formType == null) writeInt(0) else {
                writeInt(1)
                writeString(formType.name)
            }

            if (loaderType == null) writeInt(0) else {
                writeInt(1)
                writeString(loaderType.name)
            }

            writeInt(configList.size)
            // Configs have no per-item flag; the reader expects exactly the written count of
            // entries.
            configList.forEach { it.writeToParcel(this, flags) }

            if (countryConfig == null) writeInt(0) else {
                writeInt(1)
                countryConfig.writeToParcel(this, flags)
            }

            if (successBottomSheet == null) writeInt(0) else {
                writeInt(1)
                successBottomSheet.writeToParcel(this, flags)
            }
        }
    }

    /**
     * Counts configs that have a showcase config, and countAbsentConfigs counts the rest. For
     * example, 3 configs with 2 showcases give 2 and 1.
     */
    val countPresentConfigs get() = configList.count { it.showcaseConfig != null }
    val countAbsentConfigs get() = configList.size - countPresentConfigs
    /**
     * Separate from the showcase counts: counts configs whose camera config is null.
     */
    val countMissingConfigs get() = configList.count { it.cameraConfig == null }
}
