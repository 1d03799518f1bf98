/*
 * Converts a review-app section. The title passes through, each app in the content goes through
 * the injected app mapper, and the section's single credential payload is converted and then set
 * on every app.
 */
package app.boot2

import com.soldania.core.data.model.system.ReviewApp
import com.soldania.core.data.model.system.ReviewAppCredentials
import com.soldania.core.data.model.system.ReviewAppSection
import com.soldania.feature.network.data.model.system.ReviewAppCredentialOutput
import com.soldania.feature.network.data.model.system.ReviewAppOutput
import com.soldania.feature.network.data.model.system.ReviewAppSectionOutput
import format.LoggedMapper

class ReviewAppSectionConverter(
    private val reviewAppConverter: LoggedMapper<ReviewAppOutput, ReviewApp>,
    private val credentialsConverter: LoggedMapper<ReviewAppCredentialOutput, ReviewAppCredentials>
) : LoggedMapper<ReviewAppSectionOutput, ReviewAppSection> {
    override fun format(t: ReviewAppSectionOutput): ReviewAppSection {
        // This runs once outside the per-app mapping, so a section of three apps needs one
        // credential conversion; copy then fills the credentials ReviewAppConverter leaves unset.
        val credentials = credentialsConverter(t.credentials)
        return ReviewAppSection(
            title = t.sectionTitle,
            // Every app of the section shares the section's credentials
            content = t.sectionContent.map(reviewAppConverter)
                .map { it.copy(credentials = credentials) }
        )
    }
}
