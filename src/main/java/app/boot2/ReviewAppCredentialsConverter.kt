/*
 * Maps a credential payload's app id and client key into ReviewAppCredentials, which
 * ReviewAppSectionConverter builds once per section for all its apps.
 */
package app.boot2

import com.soldania.core.data.model.system.ReviewAppCredentials
import com.soldania.feature.network.data.model.system.ReviewAppCredentialOutput
import format.LoggedMapper

class ReviewAppCredentialsConverter : LoggedMapper<ReviewAppCredentialOutput, ReviewAppCredentials> {
    override fun format(t: ReviewAppCredentialOutput): ReviewAppCredentials {
        return ReviewAppCredentials(
            appId = t.appId,
            clientKey = t.clientKey
        )
    }
}
