/*
 * Exposes a static factory that obtains LocaleFeatures purely by calling the given resolver's
 * resolve.
 */
package app.locale2

import com.soldania.feature.locale.LocaleFeatures
import com.soldania.feature.locale.LocaleFeaturesResolver

abstract class LocaleFeaturesProvider {
    companion object {
        fun createFeatures(provider: LocaleFeaturesResolver): LocaleFeatures {
            return provider.resolve()
        }
    }
}
