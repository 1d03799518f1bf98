/*
 * Holds the app's configuration values and several nested groups of settings, and turns them into
 * an Android Parcel and back by hand. writeToParcel writes numbers, strings, map sizes and map
 * entries in a fixed order. The private Parcel constructor, reached through SoldaniaConfigCreator
 * via CREATOR, reads them back in exactly that order. Each nested type (Links,
 * MobilePictureConfiguration, CetConfiguration, and MobileSearchSetup with its SearchSuggestion)
 * writes its own fields in place, and the outer class calls their writeToParcel and CREATOR
 * directly. Adding, removing or reordering a field therefore needs the same change on both the
 * write side and the read side.
 */
package com.soldania.core.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * As a data class, its equals and hashCode cover all eighteen constructor properties, including
 * the maps and nested objects.
 */
data class SoldaniaConfig(val parseErrorMap: Map<Int, String>, val filePrefixByDocumentTypeMap: Map<String, String>, val fileMaxSizeMB: Int, val passwordMinLength: Int, val defaultWorkingRadius: Int, val sensitiveRequestThrottle: Int, val resetPasswordTooltipCount: Int, val resetPasswordTooltipDelay: Long, val missionPageVariantRowCount: Int, val minimumWorkerAge: Int, val medicalVisitMaxDuration: Int, val links: Links, val contactEmail: String, val csPhone: String,
                         val mobilePictureConfiguration: MobilePictureConfiguration,
                         val cetConfiguration: CetConfiguration,
                         val mobileSearchSetup: MobileSearchSetup,
                         val segmentCategories: Map<GdprConsent, List<String>>) : Parcelable {

    // Map values are read as-is, null included, like the parceled form was written
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        parseErrorMap = parcel.readInt().let { size ->
            LinkedHashMap<Int, String?>(size).apply {
                // The entry count written first bounds the loop, so a count of 0 gives an empty
                // map and reads nothing more for this map. LinkedHashMap keeps entries in the
                // order they were written, which is the source map's iteration order.
                repeat(size) {
                    // Each entry is read as an Int key then a String value, matching the
                    // writeInt/writeString pair in writeToParcel. A repeated key would overwrite
                    // the earlier entry, but a written Map holds none.
                    put(parcel.readInt(), parcel.readString())
                }
            }
        } as Map<Int, String>,
        filePrefixByDocumentTypeMap = parcel.readInt().let { size ->
            LinkedHashMap<String?, String?>(size).apply {
                repeat(size) {
                    // Kotlin evaluates arguments left to right, so the first string read becomes
                    // the key and the second the value, as writeToParcel emits them.
                    put(parcel.readString(), parcel.readString())
                }
            }
        } as Map<String, String>,
        fileMaxSizeMB = parcel.readInt(),
        passwordMinLength = parcel.readInt(),
        defaultWorkingRadius = parcel.readInt(),
        sensitiveRequestThrottle = parcel.readInt(),
        resetPasswordTooltipCount = parcel.readInt(),
        resetPasswordTooltipDelay = parcel.readLong(),
        missionPageVariantRowCount = parcel.readInt(),
        minimumWorkerAge = parcel.readInt(),
        medicalVisitMaxDuration = parcel.readInt(),
        links = Links.CREATOR.createFromParcel(parcel),
        contactEmail = parcel.readString()!!,
        csPhone = parcel.readString()!!,
        mobilePictureConfiguration = MobilePictureConfiguration.CREATOR.createFromParcel(parcel),
        cetConfiguration = CetConfiguration.CREATOR.createFromParcel(parcel),
        mobileSearchSetup = MobileSearchSetup.CREATOR.createFromParcel(parcel),
        segmentCategories = parcel.readInt().let { size ->
            LinkedHashMap<GdprConsent, List<String>?>(size).apply {
                repeat(size) {
                    // GdprConsent reads its own fields from the parcel before the string list is
                    // read. Its write and read layouts must stay in step, or the list is read from
                    // the wrong position. createStringArrayList returns an ArrayList.
                    put(GdprConsent.CREATOR.createFromParcel(parcel), parcel.createStringArrayList())
                }
            }
        } as Map<GdprConsent, List<String>>
    )

    /**
     * Returning 0 declares that no file descriptors are among the parceled contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example of the start of the stream: parseErrorMap {1 -> "a"} and an empty
     * filePrefixByDocumentTypeMap produce int 1, int 1, string "a", int 0, and fileMaxSizeMB
     * follows right after.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(parseErrorMap.size)
        parseErrorMap.forEach {
            parcel.writeInt(it.key)
            parcel.writeString(it.value)
        }
        parcel.writeInt(filePrefixByDocumentTypeMap.size)
        filePrefixByDocumentTypeMap.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
        parcel.writeInt(fileMaxSizeMB)
        parcel.writeInt(passwordMinLength)
        parcel.writeInt(defaultWorkingRadius)
        parcel.writeInt(sensitiveRequestThrottle)
        parcel.writeInt(resetPasswordTooltipCount)
        // This is the only Long in the top-level layout. It must be read with readLong, because
        // reading it as an Int would shift every field after it.
        parcel.writeLong(resetPasswordTooltipDelay)
        parcel.writeInt(missionPageVariantRowCount)
        parcel.writeInt(minimumWorkerAge)
        parcel.writeInt(medicalVisitMaxDuration)
        // Nested objects are written in place with no class name or null flag, so the reader must
        // already know their type and each must be non-null.
        links.writeToParcel(parcel, flags)
        parcel.writeString(contactEmail)
        parcel.writeString(csPhone)
        mobilePictureConfiguration.writeToParcel(parcel, flags)
        cetConfiguration.writeToParcel(parcel, flags)
        mobileSearchSetup.writeToParcel(parcel, flags)
        parcel.writeInt(segmentCategories.size)
        segmentCategories.forEach {
            it.key.writeToParcel(parcel, flags)
            // The list is written with its own length, which createStringArrayList reads back when
            // rebuilding the value.
            parcel.writeStringList(it.value)
        }
    }

    /**
     * Reached through CREATOR, this is the only way code outside the class can call the private
     * Parcel constructor.
     */
    class SoldaniaConfigCreator : Parcelable.Creator<SoldaniaConfig> {
        override fun createFromParcel(parcel: Parcel) =
            SoldaniaConfig(parcel)

        /**
         * Android uses this to build typed arrays when it unparcels a Parcelable array; every slot
         * starts as null.
         */
        override fun newArray(size: Int) =
            arrayOfNulls<SoldaniaConfig>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SoldaniaConfig> = SoldaniaConfigCreator()
    }

    /**
     * Thirteen link strings, all non-null, parceled as thirteen strings in a row.
     */
    data class Links(
        val cgu: String,
        val cguIzicheck: String,
        val mentions: String,
        val privacy: String,
        val payslipVideo: String,
        val payslip: String,
        val timesheet: String,
        val contract: String,
        val application: String,
        val cetTerms: String,
        val cetFaq: String,
        val faq: String,
        val inps: String
    ) : Parcelable {

        /**
         * Reads the strings in the order writeToParcel writes them. The !! throws
         * NullPointerException if a null string is read in any slot.
         */
        private constructor(parcel: Parcel) : this(
            cgu = parcel.readString()!!,
            cguIzicheck = parcel.readString()!!,
            mentions = parcel.readString()!!,
            privacy = parcel.readString()!!,
            payslipVideo = parcel.readString()!!,
            payslip = parcel.readString()!!,
            timesheet = parcel.readString()!!,
            contract = parcel.readString()!!,
            application = parcel.readString()!!,
            cetTerms = parcel.readString()!!,
            cetFaq = parcel.readString()!!,
            faq = parcel.readString()!!,
            inps = parcel.readString()!!
        )

        override fun describeContents(): Int {
            return 0
        }

        /**
         * This order fixes the layout, from cgu first to inps last, and the private constructor
         * reads in the same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(cgu)
            parcel.writeString(cguIzicheck)
            parcel.writeString(mentions)
            parcel.writeString(privacy)
            parcel.writeString(payslipVideo)
            parcel.writeString(payslip)
            parcel.writeString(timesheet)
            parcel.writeString(contract)
            parcel.writeString(application)
            parcel.writeString(cetTerms)
            parcel.writeString(cetFaq)
            parcel.writeString(faq)
            parcel.writeString(inps)
        }

        class LinksCreator : Parcelable.Creator<Links> {
            override fun createFromParcel(parcel: Parcel) =
                Links(parcel)

            override fun newArray(size: Int) =
                arrayOfNulls<Links>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Links> = LinksCreator()
        }
    }

    data class MobilePictureConfiguration(
        val compressionRatio: Int,
        val maxDimension: Int
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(compressionRatio)
            parcel.writeInt(maxDimension)
        }

        class MobilePictureConfigurationCreator: Parcelable.Creator<MobilePictureConfiguration> {
            override fun createFromParcel(parcel: Parcel): MobilePictureConfiguration {
                // Arguments are evaluated left to right, so the first readInt fills
                // compressionRatio and the second fills maxDimension, matching writeToParcel.
                return MobilePictureConfiguration(parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int) = arrayOfNulls<MobilePictureConfiguration>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MobilePictureConfiguration> = MobilePictureConfigurationCreator()
        }
    }

    data class MobileSearchSetup(
        val suggestion: SearchSuggestion
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * Writes only the embedded SearchSuggestion, so the parceled form of this class is exactly
         * SearchSuggestion's four ints.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            suggestion.writeToParcel(parcel, flags)
        }

        class MobileSearchSetupCreator : Parcelable.Creator<MobileSearchSetup> {
            /**
             * Delegates to SearchSuggestion.CREATOR, which reads those same four ints.
             */
            override fun createFromParcel(parcel: Parcel) = MobileSearchSetup(SearchSuggestion.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int) = arrayOfNulls<MobileSearchSetup>(size)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<MobileSearchSetup> = MobileSearchSetupCreator()
        }
    }

    data class CetConfiguration(val interestRate: Float, val bonus: Float, val bonusMonths: Int) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The layout is float, float, int. For example, 1.5f, 2.0f and 6 read back as interestRate
         * 1.5, bonus 2.0 and bonusMonths 6.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeFloat(interestRate)
            parcel.writeFloat(bonus)
            parcel.writeInt(bonusMonths)
        }

        class CetConfigurationCreator : Parcelable.Creator<CetConfiguration> {
            /**
             * Left-to-right argument evaluation maps the two readFloat calls to interestRate then
             * bonus, and the readInt to bonusMonths.
             */
            override fun createFromParcel(parcel: Parcel) = CetConfiguration(parcel.readFloat(), parcel.readFloat(), parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<CetConfiguration>(size)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<CetConfiguration> = CetConfigurationCreator()
        }
    }

    /**
     * safetyRange is an IntRange with step 1, so its two end points describe it fully and are
     * enough to rebuild it.
     */
    data class SearchSuggestion(
        val defaultPosition: Int,
        val minimumWeight: Int,
        val safetyRange: IntRange
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(defaultPosition)
            parcel.writeInt(minimumWeight)
            // first() and last() throw NoSuchElementException on an empty range, so only a
            // non-empty safetyRange can be written. For 10..20 the stream gets 10 then 20, and the
            // creator rebuilds IntRange(10, 20).
            parcel.writeInt(safetyRange.first())
            parcel.writeInt(safetyRange.last())
        }

        class SearchSuggestionCreator : Parcelable.Creator<SearchSuggestion> {
            /**
             * The four reads follow writeToParcel: defaultPosition, minimumWeight, then the two
             * IntRange arguments in first, last order.
             */
            override fun createFromParcel(parcel: Parcel) = SearchSuggestion(parcel.readInt(), parcel.readInt(), IntRange(parcel.readInt(), parcel.readInt()))

            /**
             * Creates the array whose slots are filled as SearchSuggestion entries are unparceled.
             */
            override fun newArray(size: Int) = arrayOfNulls<SearchSuggestion>(size)
        }

        companion object {
            /**
             * The creator is exposed the same way as in the other classes here, so the framework
             * can find it as a static field.
             */
            @JvmField val CREATOR: Parcelable.Creator<SearchSuggestion> = SearchSuggestionCreator()
        }
    }
}
