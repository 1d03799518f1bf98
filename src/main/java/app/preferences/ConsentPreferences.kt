/*
 * Persists GDPR consent choices and Segment integration settings in SharedPreferences as JSON
 * strings, and uses Moshi to turn them into typed lists and maps on every read and write. Each
 * public typed property wraps a private string property. Getters parse the stored JSON and return
 * an empty collection when the string is empty, parses to null or fails to parse. Setters
 * serialize the whole collection and replace the old string. Nothing parsed is cached, so each get
 * parses the string again.
 */
package app.preferences

import android.content.SharedPreferences
import com.soldania.core.data.model.GdprConsent
import com.soldania.core.data.model.GdprConsentType
import com.soldania.core.data.model.system.SegmentIntegration
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import prefs.store.PreferenceStore
import prefs.store.boolPref
import prefs.store.stringPref

class ConsentPreferences(preferences: SharedPreferences, private val moshi: Moshi) : PreferenceStore(preferences) {

    /**
     * This default is built when the object is created: essentials granted and the other three
     * consent types refused. A key that was never written therefore reads back as that four-entry
     * list, not as an empty one.
     */
    private var currentGdprConsent by stringPref("VudEdkcHJD", defaultGdprConsentJson())

    /**
     * The integration keys default to an empty string, which their getters below turn into an
     * empty list or map without calling Moshi.
     */
    private var currentSegmentIntegrations by stringPref("JhdGlvbnMN", "")
    private var currentSegmentIntegrationsMapping by stringPref("vbnNNYXBwa", "")
    var hasConsentOnce by boolPref("uc2VudE9uY", false)
    var canSeeOnboardingSuccessDialog by boolPref("Y2FuU2VlT2", false)

    private fun defaultGdprConsentJson(): String {
        val obj = listOf(
            GdprConsent(GdprConsentType.ESSENTIALS, true),
            GdprConsent(GdprConsentType.FUNCTIONAL, false),
            GdprConsent(GdprConsentType.MARKETING_AND_ANALYTICS, false),
            GdprConsent(GdprConsentType.ADVERTISING, false)
        )
        val listTypeAdapter = Types.newParameterizedType(List::class.java, GdprConsent::class.java)
        return moshi.adapter<List<GdprConsent>>(listTypeAdapter).toJson(obj)
    }

    var gdprConsents: List<GdprConsent>
        get() = if (currentGdprConsent.isNotEmpty()) {
            val listTypeAdapter = Types.newParameterizedType(List::class.java, GdprConsent::class.java)
            // Malformed JSON is caught and gives an empty list, the same result as an empty
            // string, so callers cannot tell the two apart.
            try {
                moshi.adapter<List<GdprConsent>>(listTypeAdapter).fromJson(currentGdprConsent) ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        } else {
            emptyList()
        }
        set(gdprConsentList) {
            // The whole list is written each time; an empty list is stored as "[]", which is
            // non-empty and parses back to an empty list.
            val listTypeAdapter = Types.newParameterizedType(List::class.java, GdprConsent::class.java)
            currentGdprConsent = moshi.adapter<List<GdprConsent>>(listTypeAdapter).toJson(gdprConsentList)
        }

    var segmentIntegrations: List<SegmentIntegration>
        get() = if (currentSegmentIntegrations.isNotEmpty()) {
            val listTypeAdapter =
                Types.newParameterizedType(List::class.java, SegmentIntegration::class.java)
            try {
                moshi.adapter<List<SegmentIntegration>>(listTypeAdapter)
                    .fromJson(currentSegmentIntegrations) ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        } else {
            emptyList()
        }
        set(segmentIntegrations) {
            val listTypeAdapter =
                Types.newParameterizedType(List::class.java, SegmentIntegration::class.java)
            currentSegmentIntegrations =
                moshi.adapter<List<SegmentIntegration>>(listTypeAdapter).toJson(segmentIntegrations)
        }

    var segmentIntegrationsMapping: Map<String, Boolean>
        get() = if (currentSegmentIntegrationsMapping.isNotEmpty()) {
            val mapType =
                Types.newParameterizedType(Map::class.java, String::class.java, Boolean::class.javaObjectType)
            try {
                moshi.adapter<Map<String, Boolean>>(mapType).fromJson(currentSegmentIntegrationsMapping)
                    ?: emptyMap()
            } catch (e: Exception) {
                emptyMap()
            }
        } else {
            emptyMap()
        }
        set(segmentIntegrationsMapping) {
            val mapType =
                Types.newParameterizedType(Map::class.java, String::class.java, Boolean::class.javaObjectType)
            currentSegmentIntegrationsMapping =
                moshi.adapter<Map<String, Boolean>>(mapType).toJson(segmentIntegrationsMapping)
        }
}
