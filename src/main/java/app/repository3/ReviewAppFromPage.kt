/*
 * Adapts a fetched review-app page into the single review app with a fixed id, looked up again
 * from the repository's stored page.
 */
package app.repository3

import com.soldania.core.data.model.system.ReviewApp
import com.soldania.core.data.model.system.ReviewAppPage
import io.reactivex.rxjava3.functions.Function

internal class ReviewAppFromPage(private val repo: SystemRepository, private val reviewAppId: String): Function<ReviewAppPage, ReviewApp> {
    override fun apply(it: ReviewAppPage): ReviewApp {
        return repo.getReviewApp(reviewAppId)
    }
}
