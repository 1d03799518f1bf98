/*
 * Implements SystemDataSource by fetching each resource from SystemApi through the service
 * provider and turning the network output into a core model with the matching LoggedMapper. Two
 * pieces of state persist across calls: an object store holding the last fetched review-app page,
 * and a small in-memory cache of mobile versions. The page is written by getReviewAppPage and read
 * by getReviewApp, so a local lookup only succeeds after a fetch has saved a page. Segment
 * integrations go from the network into ConsentPreferences, and syncSegmentIntegrations then turns
 * them into a consent mapping using the configured categories.
 */
package app.repository3

import objectstore.ObjectStore
import datasource.SystemDataSource
import app.api.SystemApi
import javax.inject.Provider
import app.network.ApiServiceProvider
import app.preferences.ConsentPreferences
import com.soldania.core.data.model.MonitoringStatus
import com.soldania.core.data.model.SoldaniaConfig
import com.soldania.core.data.model.system.MobileVersion
import com.soldania.core.data.model.system.ReviewApp
import com.soldania.core.data.model.system.ReviewAppPage
import com.soldania.core.data.model.system.ReviewAppSection
import com.soldania.core.data.model.system.SegmentIntegration
import com.soldania.feature.network.data.model.system.MobileVersionOutput
import com.soldania.feature.network.data.model.system.MonitoringStatusOutput
import com.soldania.feature.network.data.model.system.ReviewAppPageOutput
import com.soldania.feature.network.service.request.system.BootFeatureRequest
import com.soldania.feature.network.service.request.system.UpgradeAppRequest
import com.soldania.feature.network.service.request.system.WorkerGetBadgesRequest
import format.LoggedMapper
import timber.log.Timber
import io.reactivex.rxjava3.core.Observable
import android.util.LruCache
import com.soldania.core.data.model.system.AppFeatures
import com.soldania.core.data.model.system.BootTracker
import com.soldania.feature.network.data.model.system.BootFeatureOutput
import com.soldania.feature.network.data.model.system.BootScriptOutput
import com.soldania.feature.network.data.model.system.BootTrackerOutput
import com.soldania.feature.network.data.model.system.ReviewAppSectionOutput
import com.soldania.feature.network.data.model.system.SegmentIntegrationOutput
import com.soldania.feature.network.data.model.system.badges.BadgesOutput
import com.soldania.core.data.model.system.badges.WorkerPreferencesBadges
import com.soldania.core.data.model.system.badges.AbsenceLateBadges
import com.soldania.core.data.model.system.badges.ProfileBadges
import com.soldania.core.data.model.system.badges.MissionBadges
import com.soldania.core.data.model.system.badges.HomeBadges
import com.soldania.core.data.model.system.badges.DocumentsBadges
import com.soldania.core.data.model.system.badges.ContactBadges
import com.soldania.core.data.model.BootScript

class SystemRepository(
    private val serviceProvider: ApiServiceProvider,
    private val objectStoreProvider: ObjectStore.Provider,
    private val mobileVersionConverter: LoggedMapper<MobileVersionOutput, MobileVersion>,
    private val bootScriptConverter: LoggedMapper<BootScriptOutput, BootScript>,
    private val bootTrackerConverter: LoggedMapper<BootTrackerOutput, BootTracker>,
    private val bootFeatureConverter: LoggedMapper<BootFeatureOutput, AppFeatures>,
    private val documentsBadgesConverter: LoggedMapper<BadgesOutput, DocumentsBadges>,
    private val homeBadgesConverter: LoggedMapper<BadgesOutput, HomeBadges>,
    private val missionBadgesConverter: LoggedMapper<BadgesOutput, MissionBadges>,
    private val profileBadgesConverter: LoggedMapper<BadgesOutput, ProfileBadges>,
    private val workerPreferencesBadgesConverter: LoggedMapper<BadgesOutput, WorkerPreferencesBadges>,
    private val contactBadgesConverter: LoggedMapper<BadgesOutput, ContactBadges>,
    private val absenceLateBadgesConverter: LoggedMapper<BadgesOutput, AbsenceLateBadges>,
    private val reviewAppPageConverter: LoggedMapper<ReviewAppPageOutput, ReviewAppPage>,
    private val statusPageConverter: LoggedMapper<MonitoringStatusOutput, MonitoringStatus>,
    private val segmentIntegrationConverter: LoggedMapper<SegmentIntegrationOutput, SegmentIntegration>,
    private val reviewAppProd: Provider<List<ReviewAppSectionOutput>>,
    private val reviewAppStaging: Provider<List<ReviewAppSectionOutput>>,
    private val commonDevicePreferences: ConsentPreferences,
    private val config: Provider<SoldaniaConfig>
) : SystemDataSource {

    // Created on first access, so the store is only requested from the provider when the
    // review-app page is first read or saved.
    private val reviewAppPageStore: ObjectStore by lazy {
        createReviewAppPageStore()
    }

    private fun createReviewAppPageStore(): ObjectStore {
        return objectStoreProvider.provide(ReviewAppPageOutput::class.java)
    }

    // Mobile versions already fetched, keyed by store version
    private val versionCache = run { LruCache<Int, MobileVersion>(2) }

    // Every badge endpoint goes through here, sending the enum constant's name as the request's
    // source; callers differ only in the source and the converter applied afterwards.
    private fun fetchWorkerBadges(source: WorkerGetBadgesRequest.WorkerBadgeSource): Observable<BadgesOutput> =
        serviceProvider.getService(SystemApi::class.java)
            .getWorkerBadges(WorkerGetBadgesRequest(source.name))

    override fun getSegmentIntegrations(segmentKey: String): Observable<List<SegmentIntegration>> {
        // The project key is inserted directly into the path of the integrations endpoint.
        val segmentIntegrationsUrl = "https://cdn.segment.com/v1/projects/$segmentKey/integrations"
        return serviceProvider.getService(SystemApi::class.java)
            .getSegmentIntegrations(segmentIntegrationsUrl)
            .map { integrations: List<SegmentIntegrationOutput> ->
                integrations.map { integration ->
                    segmentIntegrationConverter(integration)
                }
            }
            .doOnNext { integrations ->
                commonDevicePreferences.segmentIntegrations = integrations
                // Runs after the new list is written to preferences, because the sync reads the
                // list back from preferences rather than taking it as an argument.
                syncSegmentIntegrations()
            }
    }

    override fun getMonitoringStatus(): Observable<MonitoringStatus> =
        serviceProvider.getService(SystemApi::class.java).getMonitoringStatus()
            .map(statusPageConverter)

    override fun getReviewApp(reviewAppId: String): ReviewApp {
        // Reads and converts the stored raw output on every call; with nothing saved yet, error()
        // throws IllegalStateException.
        val reviewAppPage = (reviewAppPageStore.load() as ReviewAppPageOutput?)?.let { reviewAppPageConverter(it) }
                ?: error("ReviewApp local singleton not found for reviewApp $reviewAppId")

        val listOfReviewApp: ArrayList<ReviewApp> = ArrayList()

        with(reviewAppPage) {
            // Flattens every section's content into one list in section order, so when two
            // sections contain the same id the earlier section wins.
            sections.forEach {
                listOfReviewApp.addAll(it.content)
            }
        }

        // An id absent from every section throws NullPointerException, which
        // getReviewAppWithFallback also treats as a miss.
        return listOfReviewApp.firstOrNull { it.id == reviewAppId }
                ?: throw NullPointerException("ReviewApp local not found")
    }

    override fun getMobileVersion(storeVersion: Int): Observable<MobileVersion> {
        // A cache hit returns at once with no network call.
        val cached = versionCache[storeVersion]
        if (cached != null) {
            Timber.d("Using cached version")
            return Observable.just(cached)
        }

        return serviceProvider.getService(SystemApi::class.java)
            .upgradeApp(UpgradeAppRequest(storeVersion))
            .map { output: MobileVersionOutput -> output }
            .map( mobileVersionConverter)
            .doOnNext { mobileVersion ->
                versionCache.put(storeVersion, mobileVersion)
            }
    }

    override fun getBootScript(): Observable<BootScript> =
        serviceProvider.getService(SystemApi::class.java).getBootScript()
            .map(bootScriptConverter)

    override fun getContactBadges(): Observable<ContactBadges> =
        fetchWorkerBadges(WorkerGetBadgesRequest.WorkerBadgeSource.CONTACT)
            .map(contactBadgesConverter)

    // Maps each stored integration to the consent value of the category that lists it
    override fun syncSegmentIntegrations() {
        val localIntegrations = commonDevicePreferences.segmentIntegrations
        // With no stored integrations, it returns without touching the previously saved mapping.
        if (localIntegrations.isEmpty()) return

        val categories = config.get().segmentCategories
        // Integrations whose category appears in no configured category list are dropped. For
        // example, if a category keyed A lists "Analytics" and an integration has category
        // "Analytics", its creationName maps to A's value. toMap keeps the last entry when two
        // integrations share a creationName.
        val mapping = localIntegrations.mapNotNull {
            categories.entries
                .firstOrNull { category -> category.value.contains(it.category) }
                ?.key
                ?.let { key -> it.creationName to key.value }
        }.toMap()
        commonDevicePreferences.segmentIntegrationsMapping = mapping
    }

    override fun getWorkerPreferencesBadges(): Observable<WorkerPreferencesBadges> =
        fetchWorkerBadges(WorkerGetBadgesRequest.WorkerBadgeSource.WORKER_PREFERENCES)
            .map(workerPreferencesBadgesConverter)

    override fun getAbsenceLateBadges(): Observable<AbsenceLateBadges> =
        fetchWorkerBadges(WorkerGetBadgesRequest.WorkerBadgeSource.ABSENCE)
            .map(absenceLateBadgesConverter)

    override fun getHomeBadges(): Observable<HomeBadges> =
        fetchWorkerBadges(WorkerGetBadgesRequest.WorkerBadgeSource.HOME)
            .map(homeBadgesConverter)

    override fun getMissionBadges(): Observable<MissionBadges> =
        fetchWorkerBadges(WorkerGetBadgesRequest.WorkerBadgeSource.MISSION)
            .map(missionBadgesConverter)

    override fun getDocumentsBadges(): Observable<DocumentsBadges> =
        fetchWorkerBadges(WorkerGetBadgesRequest.WorkerBadgeSource.DOCUMENTS)
            .map(documentsBadgesConverter)

    override fun getBootFeature(udid: String): Observable<AppFeatures> =
        serviceProvider.getService(SystemApi::class.java)
            .getBootFeature(BootFeatureRequest(udid))
            .map(bootFeatureConverter)

    override fun getBootTracker(): Observable<BootTracker> =
            serviceProvider.getService(SystemApi::class.java).getBootTracker().map(bootTrackerConverter)

    override fun getReviewAppPage(): Observable<ReviewAppPage> =
        serviceProvider.getService(SystemApi::class.java).getReviewAppPage().map {
            // The prod and staging sections from the injected providers are appended after the
            // remote sections, so the remote page's sections come first when ids are matched.
            it.copy(sections = it.sections + reviewAppProd.get() + reviewAppStaging.get())
        }.doOnNext {
            // Saves the combined raw output before conversion on every emission, replacing the
            // earlier page; getReviewApp later re-reads exactly this data.
            reviewAppPageStore.save(it)
        }.map(reviewAppPageConverter)

    // When the review app is not stored locally, the page is fetched again before looking it up
    override fun getReviewAppWithFallback(reviewAppId: String): Observable<ReviewApp> {
        // fromCallable defers the local lookup until subscription and turns its thrown exception
        // into an error signal. Any error, not just a missing page, switches to fetching the page;
        // ReviewAppFromPage then reads from the store, which the fetch has already updated in
        // doOnNext, and an id still missing fails the stream.
        return Observable.fromCallable { getReviewApp(reviewAppId) }
            .onErrorResumeNext { getReviewAppPage().map(ReviewAppFromPage(this, reviewAppId)) }
    }

    override fun getProfileBadges(): Observable<ProfileBadges> =
        fetchWorkerBadges(WorkerGetBadgesRequest.WorkerBadgeSource.PROFILE)
            .map(profileBadgesConverter)

}
