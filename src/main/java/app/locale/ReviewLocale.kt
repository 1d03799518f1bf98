package app.locale

import java.util.Locale

// Locale supports arbitrary "variant" data. We use it to carry the review app ID
// behind a "reviewAppId:" prefix.

// Gets the review app ID stored in the locale.
fun Locale.getReviewAppId(): String? {
    if (!hasReviewAppId()) {
        return null
    }
    // A bare prefix with nothing after it gives null, not an empty ID.
    return variant.substringAfter("reviewAppId:").takeUnless { it.isBlank() }
}

/**
 * Replaces any existing variant; language and country are kept.
 */
fun Locale.withReviewAppId(reviewAppId: String): Locale =
    Locale(this.language, this.country, "reviewAppId:$reviewAppId")

// Determines whether a locale object has a key value for the review app ID
fun Locale.hasReviewAppId(): Boolean = variant.startsWith("reviewAppId:")
