/*
 * Fetches the app features from the system data source, keyed by a persisted random identifier.
 * Each emitted result is first saved through the provider and then reported to the usage tracker
 * as user properties. The identifier is checked and created when invoke is called, not when the
 * returned Observable is subscribed.
 */
package app.features

import com.soldania.core.data.model.system.AppFeatures
import com.soldania.preference.CommonAppPreferences
import datasource.SystemDataSource
import io.reactivex.rxjava3.core.Observable
import scope.FeatureScope
import app.tracking.UsageTracker
import java.util.UUID

class RefreshAppFeaturesUseCase(
    private val appFeaturesProvider: AppFeaturesProvider,
    private val source: SystemDataSource,
    private val usageTracker: UsageTracker,
    private val commonAppPreferences: CommonAppPreferences,
) : @JvmSuppressWildcards FeatureScope<Unit, AppFeatures> {

    override operator fun invoke(param: Unit): Observable<AppFeatures> {
        // The identifier is generated once, when the stored value is empty, and then reused, so
        // every request sends the same key.
        if (commonAppPreferences.udidBootFeature.isEmpty()) {
            commonAppPreferences.udidBootFeature = UUID.randomUUID().toString()
        }

        return source.getBootFeature(commonAppPreferences.udidBootFeature)
            .doOnNext {
                appFeaturesProvider.saveAppFeatures(it)
            }
            .doOnNext {
                usageTracker.setUserProperties(
                    mapOf(
                        "flag" to it.enabledFeatures.flagValue,
                        "abTesting" to it.abFeatures.abTestingValue,
                        "abTestingBeforeSignUp" to it.abFeaturesBeforeSignUp.abTestingBeforeSignUpValue,
                    )
                )
            }
    }
}
