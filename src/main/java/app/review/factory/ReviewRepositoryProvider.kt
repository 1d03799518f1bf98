/*
 * Each call builds a new LocalReviewAppSource from the given context as the repository.
 */
package app.review.factory

import android.content.Context
import app.review.source.LocalReviewAppSource

object ReviewRepositoryProvider {
    @JvmStatic
    fun provide(context: Context): ReviewRepository {
        return LocalReviewAppSource(context)
    }
}
