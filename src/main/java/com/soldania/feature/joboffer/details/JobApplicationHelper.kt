/*
 * Applies to a job offer through the mission data source. Once the request emits, it records
 * tracking, posts two app events and asks navigation to show a confirmation dialog. Before the
 * request is subscribed, it is passed through the caller's sendStateApplier, so the caller decides
 * what wraps it. The caller's CompositeDisposable holds the resulting subscription and so controls
 * how long it lives. Errors go to the global message channel, and in that case nothing is tracked,
 * posted or shown.
 */
package com.soldania.feature.joboffer.details

import android.os.Parcelable
import app.jalvevex.events.EventRelay
import app.jalvevex.events.JobAppliedEvent
import app.jalvevex.events.sendBooleanFlag as sendFollowUpEvent
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.analytics.feature.JobOfferTracker
import com.soldania.feature.joboffer.details.android.dialog.JobOfferApplyConfirmationDialog
import io.reactivex.rxjava3.disposables.CompositeDisposable
import feedback.message.UserMessenger
import kotlinx.parcelize.Parcelize
import datasource.MissionDataSource
import io.reactivex.rxjava3.core.Observable as ValueStream
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

class JobApplicationHelper(
    private val appEventStream: EventRelay,
    private val headsUpStream: UserMessenger,
    private val jobOfferTracker: JobOfferTracker,
    private val missionDataSource: MissionDataSource,
    private val jobOfferApplyConfirmationFactory: JobOfferApplyConfirmationDialog.Factory,
    private val navigationStream: NavigationStream,
    private val sendStateApplier: (ValueStream<Any>) -> ValueStream<Any>,
    private val disposable: CompositeDisposable
) {

    /**
     * Only the state applier and the disposable container vary per helper; every other dependency
     * is fixed by the constructor.
     */
    interface HelperFactory {
        fun create(
            sendStateApplier: (ValueStream<Any>) -> ValueStream<Any>,
            disposable: CompositeDisposable
        ): JobApplicationHelper
    }

    /**
     * originSectionId may be null and is handed unchanged to both the tracker and the dialog
     * factory.
     */
    @Parcelize
    data class Params(val jobOfferId: String, val originSectionId: String?) : Parcelable

    fun apply(params: Params) {
        // The cast widens the request to ValueStream<Any> so it fits sendStateApplier; the
        // applier's returned stream, not the raw request, is what gets subscribed. The onNext
        // block runs once per emitted item, so a stream emitting twice would track, post and show
        // the dialog twice.
        sendStateApplier(missionDataSource.applyJobOffer(params.jobOfferId, null).cast(Any::class.java))
            .subscribeBy(
                onError = headsUpStream::postErrorGlobalMessage,
                onNext = {
                    jobOfferTracker.trackJobCompare(params.jobOfferId, params.originSectionId)
                    appEventStream.post(JobAppliedEvent)
                    appEventStream.sendFollowUpEvent()

                    navigationStream.postEvent(
                        NavigationEvent.showDialog(
                            jobOfferApplyConfirmationFactory.create(
                                params.jobOfferId,
                                params.originSectionId
                            )
                        )
                    )
                }
            ).addTo(disposable)
    }
}
