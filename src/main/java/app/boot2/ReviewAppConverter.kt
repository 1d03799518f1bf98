/*
 * Maps one review app payload to a ReviewApp, copying id, name, endpoint, country code and the WAF
 * flag.
 */
package app.boot2

import com.soldania.core.data.model.system.ReviewApp
import com.soldania.core.data.model.system.ReviewAppCredentials
import com.soldania.feature.network.data.model.system.ReviewAppOutput
import format.LoggedMapper

class ReviewAppConverter : LoggedMapper<ReviewAppOutput, ReviewApp> {
    override fun format(t: ReviewAppOutput): ReviewApp {
        // Credentials are not read from this payload; ReviewAppSectionConverter sets them
        // afterwards through copy.
        return ReviewApp(
            id = t.objectId,
            name = t.name,
            endpoint = t.endpoint,
            countryCode = t.countryCode,
            credentials = ReviewAppCredentials("", ""),
            wafEnabled = t.wafEnabled
        )
    }
}
