/*
 * Implements SystemDataSource by forwarding every call to systemSource with the same arguments.
 * Most calls return the source's Observable unchanged. getReviewApp instead returns a ReviewApp
 * directly and clearCache returns nothing, so this class does not defer those two: the call
 * reaches systemSource at once, and any exception it throws reaches the caller.
 */
package app.api.delegate

import datasource.SystemDataSource
import com.soldania.core.data.model.system.ReviewApp
import io.reactivex.rxjava3.core.Observable

class ForwardingSystemDataSource(
    private val systemSource: SystemDataSource,
) : SystemDataSource {

    override fun getCountries(): Observable<List<Country>> {
        return systemSource.getCountries()
    }
    override fun getStatus(): Observable<String> {
        return systemSource.getStatus()
    }
    override fun registerDevice(udid: String): Observable<Boolean> {
        return systemSource.registerDevice(udid)
    }
    override fun getDeviceInfo(): Observable<Device> {
        return systemSource.getDeviceInfo()
    }
    /**
     * limit is forwarded unchecked, so zero or negative values are left to systemSource.
     */
    override fun getNotifications(limit: Int): Observable<List<Notification>> {
        return systemSource.getNotifications(limit)
    }
    /**
     * segmentKey goes to systemSource as given, and the result type allows a null segment.
     */
    override fun getSystemSegment(segmentKey: String): Observable<SystemSegment?> {
        return systemSource.getSystemSegment(segmentKey)
    }
    override fun getMaintenanceStatus(): Observable<MaintenanceConfig> {
        return systemSource.getMaintenanceStatus()
    }
    override fun getLinks(): Observable<List<Link>> {
        return systemSource.getLinks()
    }
    override fun getFeatures(): Observable<List<FeatureConfig>> {
        return systemSource.getFeatures()
    }
    /**
     * submitReview is typed with a nullable ReviewApp, while getReviewApp returns one
     * synchronously for the same id type.
     */
    override fun submitReview(reviewAppId: String): Observable<ReviewApp?> {
        return systemSource.submitReview(reviewAppId)
    }
    override fun getRegions(): Observable<List<Region>> {
        return systemSource.getRegions()
    }
    override fun getServerTime(): Observable<ServerTime> {
        return systemSource.getServerTime()
    }
    override fun getAppConfig(): Observable<AppConfig> {
        return systemSource.getAppConfig()
    }
    override fun getLanguages(): Observable<List<AppLanguage>> {
        return systemSource.getLanguages()
    }
    override fun getAppVersion(): Observable<AppVersion> {
        return systemSource.getAppVersion()
    }
    override fun getReviewApp(reviewAppId: String): ReviewApp {
        return systemSource.getReviewApp(reviewAppId)
    }
    /**
     * Only delegates, since this class holds no cache of its own to clear.
     */
    override fun clearCache() {
        systemSource.clearCache()
    }
}
