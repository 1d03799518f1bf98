/*
 * Supplies locales from the Android platform: it parses language tags and wraps the system default
 * LocaleList into a LocaleSnapshot of LocaleWrapper entries. The snapshot is cached together with
 * the LocaleList it came from, and both fields are guarded by cacheLock.
 */
package locale

import android.os.LocaleList
import android.util.Log
import java.util.Locale
import sync.CacheLock

class AndroidLocaleProvider : LocaleProvider {
    private var localeList: LocaleList? = null
    private var cachedLocaleList: LocaleSnapshot? = null
    private val cacheLock = CacheLock()

    override fun parseLocale(languageTag: String): Locale {
        val locale = Locale.forLanguageTag(languageTag)
        // For ill-formed input such as "en_US", Locale.forLanguageTag yields an empty locale whose
        // tag is "und". The error is only logged, and that locale is still returned.
        if (locale.toLanguageTag() == "und") {
            Log.e(
                logTag(),
                "The language tag $languageTag is not well-formed. Locale is resolved to Undetermined. Note that underscore \'_\' is not a valid subtag delimiter and must be replaced with \'-\'."
            )
        }

        return locale
    }

    override fun currentLocaleList(): LocaleSnapshot {
        val newLocaleList = LocaleList.getDefault()

        return synchronized(cacheLock) {
            val currentCachedLocaleList = cachedLocaleList
            // The snapshot is rebuilt only on the first call or when getDefault returns a
            // different instance. The check is by identity, so an equal but new LocaleList still
            // triggers a rebuild.
            if (currentCachedLocaleList == null || newLocaleList !== localeList) {
                val newCachedLocaleList = ArrayList<LocaleWrapper>(newLocaleList.size()).apply {
                    for (i in 0 until newLocaleList.size()) {
                        val locale = newLocaleList[i]
                        add(LocaleWrapper(locale))
                    }
                }
                val snapshot = LocaleSnapshot(newCachedLocaleList)

                localeList = newLocaleList
                cachedLocaleList = snapshot

                snapshot
            } else {
                currentCachedLocaleList
            }
        }
    }
}
