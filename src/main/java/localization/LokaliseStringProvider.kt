/*
 * Supplies strings from Lokalise, falling back to the app's own resources and then to an empty
 * string, so no lookup throws. Plain and formatted lookups try LokaliseResources first and then
 * Context. Plural lookups pick a resource id by quantity and pass it to the plain or formatted
 * lookup.
 */
package localization

import text.TextSource
import android.content.Context
import com.lokalise.sdk.LokaliseResources

class LokaliseStringProvider(private val context: Context): TextSource {
    /**
     * Created on first lookup, not at construction.
     */
    private val lokaliseResources: LokaliseResources by lazy {
        LokaliseResources(context)
    }

    override fun getTranslation(id: String): String {
        return try {
            // A lookup by key has no Context fallback: both a null result and a thrown error give
            // an empty string.
            lokaliseResources.getString(id) ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    override fun getString(resId: Int): String {
        return try {
            lokaliseResources.getString(resId)
        } catch (e: Exception) {
            try {
                context.getString(resId)
            } catch (e: Exception) {
                ""
            }
        }
    }

    override fun getFormattedString(resId: Int, vararg params: Any): String {
        return try {
            lokaliseResources.getString(resId, *params)
        } catch (e: Exception) {
            try {
                context.getString(resId, *params)
            } catch (e: Exception) {
                ""
            }
        }
    }

    override fun getPluralString(singularResId: Int, pluralOneResId: Int, pluralOtherResId: Int, quantifier: Int): String {
        // The zero or one resource is used only when it is set for that quantity, otherwise the other one
        val id = if (quantifier == 0 && singularResId != 0) {
            singularResId
        } else if (quantifier == 1 && pluralOneResId != 0) {
            pluralOneResId
        } else {
            pluralOtherResId
        }

        return getString(id)
    }

    override fun getFormattedPluralString(singularResId: Int, pluralOneResId: Int, pluralOtherResId: Int, quantifier: Int, vararg params: Any): String {
        // Same choice as getPluralString: for example, quantity 2, or quantity 0 with
        // singularResId 0, uses pluralOtherResId.
        val id = if (quantifier == 0 && singularResId != 0) {
            singularResId
        } else if (quantifier == 1 && pluralOneResId != 0) {
            pluralOneResId
        } else {
            pluralOtherResId
        }

        return getFormattedString(id, *params)
    }

}
