package analytics.profile

import com.soldania.feature.analytics.feature.ProfileTracker
import feature.aggregate.UnifiedFeatureApi

/**
 * Exposes ProfileTracker as UnifiedFeatureApi.ProfileTracking; both calls are forwarded unchanged.
 */
class ProfileTrackerAdapter(
    private val profileTracker: ProfileTracker
) : UnifiedFeatureApi.ProfileTracking {
    override fun start() {
        profileTracker.start()
    }
    
    override fun setTracking(enabled: Boolean) {
        profileTracker.setTracking(enabled)
    }
}
