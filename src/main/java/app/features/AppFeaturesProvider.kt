/*
 * Holds the app features in memory and persists them as JSON in a preference. The first read
 * parses the stored JSON and caches the result, and later reads return the cache. saveAppFeatures
 * updates the cache and the preference together.
 */
package app.features

import com.soldania.core.data.model.system.AppFeatures
import com.soldania.preference.CommonAppPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import timber.log.Timber

class AppFeaturesProvider(
    private val commonAppPreferences: CommonAppPreferences,
    private val moshi: Moshi,
) {

    private val featuresAdapter: JsonAdapter<AppFeatures> by lazy { moshi.adapter(AppFeatures::class.java) }

    /**
     * Stays null until the first read or save, after which it is never cleared.
     */
    private var cachedFeatures: AppFeatures? = null

    val appFeatures: AppFeatures
        get() {
            cachedFeatures?.also {
                return it
            }
            val features = loadAppFeatures()
            cachedFeatures = features

            return features
        }

    fun saveAppFeatures(appFeatures: AppFeatures) {
        Timber.d("updateAppFeatures: %s", appFeatures)
        cachedFeatures = appFeatures
        commonAppPreferences.bootFeature = featuresAdapter.toJson(appFeatures)
    }

    private fun loadAppFeatures(): AppFeatures {
        // Falls back to a default AppFeatures when parsing throws or returns null, so reads never
        // fail.
        val appFeatures = runCatching { featuresAdapter.fromJson(commonAppPreferences.bootFeature) }
            .getOrNull() ?: AppFeatures()
        Timber.d("loadAppFeatures: %s", appFeatures)
        return appFeatures
    }
}
