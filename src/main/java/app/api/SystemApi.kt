/*
 * Declares the Retrofit calls for app-wide system data: boot script, feature and tracker data, app
 * upgrade and review, badges, an integration list and a monitoring status. Most are POSTs to
 * functions/ paths. The two marked @SkipMock instead use a full URL supplied by the caller or the
 * statuspage path.
 */
package app.api

import app.mock.SkipMock
import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.system.BootFeatureOutput
import com.soldania.feature.network.data.model.system.BootScriptOutput
import com.soldania.feature.network.data.model.system.BootTrackerOutput
import com.soldania.feature.network.data.model.system.MobileVersionOutput
import com.soldania.feature.network.data.model.system.MonitoringStatusOutput
import com.soldania.feature.network.data.model.system.ReviewAppPageOutput
import com.soldania.feature.network.data.model.system.SegmentIntegrationOutput
import com.soldania.feature.network.data.model.system.badges.BadgesOutput
import com.soldania.feature.network.service.request.system.BootFeatureRequest
import com.soldania.feature.network.service.request.system.UpgradeAppRequest
import com.soldania.feature.network.service.request.system.WorkerGetBadgesRequest
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface SystemApi {
    /**
     * Sends no body; among the boot calls, only getBootFeature passes a request.
     */
    @CloudFunction
    @POST("functions/BootScript")
    fun getBootScript(): Observable<BootScriptOutput>

    @CloudFunction
    @POST("functions/BootFeature")
    fun getBootFeature(@Body featureRequest: BootFeatureRequest): Observable<BootFeatureOutput>

    @CloudFunction
    @POST("functions/BootTracker")
    fun getBootTracker(): Observable<BootTrackerOutput>

    @CloudFunction
    @POST("functions/UpgradeApp")
    fun upgradeApp(@Body body: UpgradeAppRequest): Observable<MobileVersionOutput>

    @CloudFunction
    @POST("functions/ReviewApp")
    fun getReviewAppPage(): Observable<ReviewAppPageOutput>

    @GET
    @SkipMock
    fun getSegmentIntegrations(@Url url: String): Observable<List<SegmentIntegrationOutput>>

    @CloudFunction
    @POST("functions/WorkerGetBadges")
    fun getWorkerBadges(@Body body: WorkerGetBadgesRequest): Observable<BadgesOutput>

    @SkipMock
    @POST("statuspage")
    fun getMonitoringStatus(): Observable<MonitoringStatusOutput>
}
