/*
 * Declares app-level reads: segment integrations, monitoring status, mobile version, boot script,
 * features and tracker, review app data, and badges for home, missions, documents, profile,
 * contact, preferences and absences. Every method returns a typed Observable except getReviewApp,
 * which returns a ReviewApp directly, and syncSegmentIntegrations, which returns nothing.
 */
package datasource

import com.soldania.core.data.model.system.AppFeatures
import com.soldania.core.data.model.system.BootTracker
import com.soldania.core.data.model.system.MobileVersion
import com.soldania.core.data.model.system.ReviewApp
import com.soldania.core.data.model.system.ReviewAppPage
import com.soldania.core.data.model.system.SegmentIntegration
import io.reactivex.rxjava3.core.Observable
import com.soldania.core.data.model.system.badges.WorkerPreferencesBadges
import com.soldania.core.data.model.system.badges.AbsenceLateBadges
import com.soldania.core.data.model.system.badges.ProfileBadges
import com.soldania.core.data.model.system.badges.MissionBadges
import com.soldania.core.data.model.system.badges.HomeBadges
import com.soldania.core.data.model.system.badges.DocumentsBadges
import com.soldania.core.data.model.system.badges.ContactBadges
import com.soldania.core.data.model.BootScript
import com.soldania.core.data.model.MonitoringStatus

/**
 * Server-backed source; [app.repository3.SystemRepository] is its implementation.
 */
interface SystemDataSource {
    fun getSegmentIntegrations(segmentKey: String): Observable<List<SegmentIntegration>>

    fun getMonitoringStatus(): Observable<MonitoringStatus>

    /**
     * Returns the value directly rather than as an Observable, so the call runs on the caller's
     * thread. getReviewAppWithFallback takes the same id and returns an Observable.
     */
    fun getReviewApp(reviewAppId: String): ReviewApp

    fun getMobileVersion(storeVersion: Int): Observable<MobileVersion>

    fun getBootScript(): Observable<BootScript>

    fun getContactBadges(): Observable<ContactBadges>

    /**
     * Returns nothing, so a caller gets no result or error from this call. getSegmentIntegrations,
     * by contrast, emits the list for one key.
     */
    fun syncSegmentIntegrations()

    fun getWorkerPreferencesBadges(): Observable<WorkerPreferencesBadges>

    fun getAbsenceLateBadges(): Observable<AbsenceLateBadges>

    fun getHomeBadges(): Observable<HomeBadges>

    fun getMissionBadges(): Observable<MissionBadges>

    fun getDocumentsBadges(): Observable<DocumentsBadges>

    fun getBootFeature(udid: String): Observable<AppFeatures>

    fun getBootTracker(): Observable<BootTracker>

    fun getReviewAppPage(): Observable<ReviewAppPage>

    fun getReviewAppWithFallback(reviewAppId: String): Observable<ReviewApp>

    fun getProfileBadges(): Observable<ProfileBadges>
}

