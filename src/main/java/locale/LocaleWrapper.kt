/*
 * Wraps a Locale so that equality, hashing and string form all go through its language tag; two
 * wrappers with matching tags are equal even when their Locale objects differ. A tag string is
 * parsed through the registered provider.
 */
package locale

import java.util.Locale

class LocaleWrapper(locale: Locale) {
    private val locale: Locale

    init {
        this.locale = locale
    }

    constructor(languageTag: String) : this(LocaleProviderRegistry.provider().parseLocale(languageTag))

    fun toLanguageTag(): String {
        return languageTagOf(locale)
    }

    fun getLocale(): Locale {
        return locale
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        } else if (other !is LocaleWrapper) {
            return false
        } else if (this === other) {
            return true
        } else {
            return this.toLanguageTag() == other.toLanguageTag()
        }
    }

    override fun hashCode(): Int {
        return toLanguageTag().hashCode()
    }

    override fun toString(): String {
        return toLanguageTag()
    }

    companion object Factory {
        /**
         * The first entry of the provider's current locale list.
         */
        val default: LocaleWrapper
            get() = LocaleProviderRegistry.provider().currentLocaleList().get(0)
    }
}
