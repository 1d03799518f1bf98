package text

/**
 * Looks up the app's texts: by resource id (formatted, or chosen by quantity) and by translation
 * key.
 */
interface TextSource {

    fun getTranslation(id: String): String

    fun getString(resId: Int): String

    fun getFormattedString(resId: Int, vararg params: Any): String

    /**
     * Picks the resource for quantifier: singularResId for 0, pluralOneResId for 1, else
     * pluralOtherResId; an id of 0 means that form is not set.
     */
    fun getPluralString(singularResId: Int, pluralOneResId: Int, pluralOtherResId: Int, quantifier: Int): String

    fun getFormattedPluralString(singularResId: Int, pluralOneResId: Int, pluralOtherResId: Int, quantifier: Int, vararg params: Any): String
}
