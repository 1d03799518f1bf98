/*
 * Builds the app's SoldaniaConfig from a remote IziCoreNetworkConfig. Each scalar setting is read
 * by key, with a fallback value passed alongside it. Nested maps are turned into typed sections by
 * private Map extension parsers. Those parsers read numbers only as Double, truncating them to Int
 * or narrowing them to Float, and use hard-coded fallbacks when a key is missing or not a Double.
 * Segment categories also depend on the GDPR consents currently held by the injected
 * ConsentPreferences, so that section changes with that stored state.
 */
package app.mapper

import app.preferences.ConsentPreferences
import com.soldania.core.data.model.GdprConsent
import com.soldania.core.data.model.SoldaniaConfig
import com.soldania.core.network.model.IziCoreNetworkConfig
import format.LoggedMapper

class ConfigMapper(private val commonDevicePreferences: ConsentPreferences) :
    LoggedMapper<IziCoreNetworkConfig, SoldaniaConfig> {

    override fun format(config: IziCoreNetworkConfig): SoldaniaConfig {
        // Non-numeric keys all become -1 and collapse into one entry where the later value wins,
        // e.g. {"404":"a","x":"b","y":"c"} gives {404:"a", -1:"c"}; the cast to Map<String,
        // String> is unchecked, so values are not verified here.
        val parseError = (config.getMap("parseError", emptyMap<String, String>()) as Map<String, String>).mapKeys { (key, _) ->
            key.toIntOrNull() ?: -1
        }

        val filePrefix = (config.getMap("filePrefix", emptyMap<String, String>()) as Map<String, String>)
        val mobileMaxFileSizeInMb = config.getInt("mobileMaxFileSizeInMb", 20)
        val passwordMinLength = config.getInt("passwordMinLength", 6)
        val defaultWorkingRadius = config.getInt("defaultWorkingRadius", 30)
        val sensitiveRequestThrottle = config.getInt("sensitiveRequestThrottle", 90)
        val resetPasswordTooltipCount = config.getInt("resetPasswordTooltipCount", 2)
        val resetPasswordTooltipDelay = config.getLong("resetPasswordTooltipDelay", 15L)
        val missionPageRowCount = config.getInt("missionPageRowCount", 4)
        val minimumWorkerAge = config.getInt("minimumWorkerAge", 16)
        // This setting is read from the key norvoLorMaxDuration, not from a key named after the
        // field it fills.
        val medicalVisitMaxDuration = config.getInt("norvoLorMaxDuration", 5)
        // The !! throws NullPointerException if getString returns null despite the fallback
        // argument; the same holds for the phone number below.
        val contactEmail = config.getString("contactEmail", "support@company.example")!!
        val csPhoneNumber = config.getString("csPhoneNumber", "+33100000000")!!
        val links = (config.getMap("links", emptyMap<String, Any>()) as Map<String, Any>).parseLinks()
        val mobilePictureConfiguration =
            (config.getMap("mobilePictureConfiguration", emptyMap<String, Any>()) as Map<String, Any>).parseMobilePictureConfiguration()
        val cetConfiguration = (config.getMap("cet", emptyMap<String, Any>()) as Map<String, Any>).parseCetConfiguration()
        val mobileSearchSetup =
            (config.getMap("mobileSearchSetup", emptyMap<String, Any>()) as Map<String, Any>).parseMobileSearchSetup()
        val segmentCategories =
            (config.getMap("segmentCategories", emptyMap<String, Any>()) as Map<String, Any>).parseSegmentCategories()

        return SoldaniaConfig(
            parseErrorMap = parseError,
            filePrefixByDocumentTypeMap = filePrefix,
            fileMaxSizeMB = mobileMaxFileSizeInMb,
            passwordMinLength = passwordMinLength,
            defaultWorkingRadius = defaultWorkingRadius,
            sensitiveRequestThrottle = sensitiveRequestThrottle,
            resetPasswordTooltipCount = resetPasswordTooltipCount,
            resetPasswordTooltipDelay = resetPasswordTooltipDelay,
            missionPageVariantRowCount = missionPageRowCount,
            minimumWorkerAge = minimumWorkerAge,
            medicalVisitMaxDuration = medicalVisitMaxDuration,
            links = links,
            contactEmail = contactEmail,
            csPhone = csPhoneNumber,
            mobilePictureConfiguration = mobilePictureConfiguration,
            cetConfiguration = cetConfiguration,
            mobileSearchSetup = mobileSearchSetup,
            segmentCategories = segmentCategories
        )
    }

    /**
     * Keeps only entries whose key equals the name of some stored consent's type and drops the
     * rest, e.g. with consent types A and B, {A:[..], C:[..]} yields only the A consent; if
     * several consents share a name the first wins, and each value is cast unchecked to
     * List<String>.
     */
    private fun Map<String, Any>.parseSegmentCategories(): Map<GdprConsent, List<String>> {
        val consents = commonDevicePreferences.gdprConsents
        return mapNotNull {
            Pair(
                first = consents.firstOrNull { type -> type.type.name == it.key } ?: return@mapNotNull null,
                second = it.value as List<String>
            )
        }.toMap()
    }

    private fun Map<String, Any>.parseMobileSearchSetup():
            SoldaniaConfig.MobileSearchSetup {
        return SoldaniaConfig.MobileSearchSetup(
            suggestion = (this["suggestion"] as? Map<String, Any>)
                ?.parseSearchSuggestion()
                ?: defaultSearchSuggestion()
        )
    }

    /**
     * Numbers must arrive as Double: an Int or String under a key fails the as? cast and takes the
     * fallback, while 5.9 truncates to 5.
     */
    private fun Map<String, Any>.parseSearchSuggestion(): SoldaniaConfig.SearchSuggestion {
        return SoldaniaConfig.SearchSuggestion(
            defaultPosition = (this["defaultPosition"] as? Double)?.toInt() ?: 5,
            minimumWeight = (this["minimumWeight"] as? Double)?.toInt() ?: 10,
            safetyRange = (this["safetyRange"] as? Map<String, Any>)
                ?.parseSafetyRange()
                ?: IntRange(start = 3, endInclusive = 7)
        )
    }

    /**
     * Repeats the fallbacks of parseSearchSuggestion and parseSafetyRange, so a missing suggestion
     * block and an empty one give the same result only while these values match.
     */
    private fun defaultSearchSuggestion(): SoldaniaConfig.SearchSuggestion {
        return SoldaniaConfig.SearchSuggestion(
            defaultPosition = 5,
            minimumWeight = 10,
            safetyRange = IntRange(start = 3, endInclusive = 7)
        )
    }

    /**
     * min and max are not reordered, so min 8 with max 3 gives an empty range.
     */
    private fun Map<String, Any>.parseSafetyRange(): IntRange {
        return IntRange(
            start = (this["min"] as? Double)?.toInt() ?: 3,
            endInclusive = (this["max"] as? Double)?.toInt() ?: 7
        )
    }

    /**
     * Missing keys give a zero rate, bonus and month count; toFloat narrows the Double, so very
     * precise rates can lose digits.
     */
    private fun Map<String, Any>.parseCetConfiguration(): SoldaniaConfig.CetConfiguration {
        return SoldaniaConfig.CetConfiguration(
            interestRate = (this["rate"] as? Double)?.toFloat() ?: 0f,
            bonus = (this["bonusAmount"] as? Double)?.toFloat() ?: 0f,
            bonusMonths = (this["bonusMonths"] as? Double)?.toInt() ?: 0
        )
    }

    private fun Map<String, Any>.parseMobilePictureConfiguration(): SoldaniaConfig.MobilePictureConfiguration {
        return SoldaniaConfig.MobilePictureConfiguration(
            compressionRatio = (this["compressionRatio"] as? Double)?.toInt() ?: 70,
            maxDimension = (this["maxDimension"] as? Double)?.toInt() ?: 1280,
        )
    }

    /**
     * Each value is cast with as String?, so a present non-string value throws ClassCastException
     * instead of falling back.
     */
    private fun Map<String, Any>.parseLinks(): SoldaniaConfig.Links {
        return SoldaniaConfig.Links(
            cgu = urlOrDefault(this["cgu"] as String?),
            cguIzicheck = this["izicheckLegal"] as String? ?: urlOrDefault(this["cgu"] as String?),
            mentions = urlOrDefault(this["mentions"] as String?),
            privacy = urlOrDefault(this["privacy"] as String?),
            payslipVideo = urlOrDefault(this["payslipVideo"] as String?),
            payslip = urlOrDefault(this["payslip"] as String?),
            timesheet = urlOrDefault(this["timesheet"] as String?),
            contract = urlOrDefault(this["contract"] as String?),
            application = urlOrDefault(this["application"] as String?),
            cetTerms = urlOrDefault(this["cet"] as String?),
            cetFaq = urlOrDefault(this["cetHowItWorks"] as String?),
            faq = urlOrDefault(this["faq"] as String?),
            inps = urlOrDefault(this["inps"] as String?)
        )
    }

    /**
     * Null, empty and whitespace-only input all yield the fixed fallback URL.
     */
    private fun urlOrDefault(url: String?): String {
        return url?.takeIf { !it.isBlank() } ?: /* default */ "https://company.example"
    }

}
