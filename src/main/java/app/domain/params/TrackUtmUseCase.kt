package app.domain.params

import android.net.Uri
import io.reactivex.rxjava3.core.Observable

/**
 * Stores and reports the UTM campaign carried by an incoming link; emits once when done. A null uri
 * carries no campaign.
 */
interface TrackUtmUseCase {
    operator fun invoke(uri: Uri?): Observable<Unit>
}

/** The name app.campaign.UtmCampaignTracker implements it under. */
typealias CampaignLinkHandler = TrackUtmUseCase
