/*
 * Submits an application to a job offer and, on success, records tracking, broadcasts an app-wide
 * refresh event and opens a confirmation dialog through the navigation stream. Instances are built
 * through the assisted factory so each caller supplies its own request transformer and disposable
 * container; the request passes through that transformer before subscription, and the subscription
 * is added to the caller's container. Failures are shown as error heads-up messages.
 */
package com.soldania.feature.mission.details

import android.os.Parcelable
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.analytics.feature.JobOfferTracker
import com.soldania.feature.mission.checklist.preapp.android.dialog.MissionApplyConfirmationDialog
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.jalvevex.events.EventRelay as ActionDispatcher
import app.jalvevex.events.JobAppliedEvent as AppRefresh
import headsup.HeadsUpStream
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.parcelize.Parcelize
import datasource.MissionDataSource

internal class MissionApplicationHelper @AssistedInject constructor(
    private val appEventStream: ActionDispatcher,
    private val headsUpStream: HeadsUpStream,
    private val jobOfferTracker: JobOfferTracker,
    private val missionDataSource: MissionDataSource,
    private val missionApplyConfirmationFactory: MissionApplyConfirmationDialog.Factory,
    private val navigationStream: NavigationStream,
    @Assisted("sendStateApplier") private val sendStateApplier: (Single<Any>) -> Single<Any>,
    @Assisted("disposable") private val disposable: CompositeDisposable
) {

    @AssistedFactory
    interface MissionApplicationFactory {

        operator fun invoke(
            @Assisted("sendStateApplier") sendStateApplier: (Single<Any>) -> Single<Any>,
            @Assisted("disposable") disposable: CompositeDisposable
        ): MissionApplicationHelper

    }

    @Parcelize
    data class Params(
        val jobOfferId: String,
        val originSectionId: String?
    ) : Parcelable

    private fun handleError(cause: Throwable) {
        headsUpStream.showError(cause)
    }

    fun applyForMission(input: Params) {
        // Only the first emission is used; it is cast to Any so it fits the transformer's type,
        // and a source that completes without emitting becomes an error routed to handleError.
        val request = missionDataSource.applyJobOffer(input.jobOfferId, null).cast(Any::class.java).firstOrError()
        // On success the tracker call, the refresh dispatch and the dialog post run in that order;
        // because the subscription is added to the caller's disposable, disposing it drops a
        // pending result so none of them run.
        sendStateApplier(request)
            .subscribeBy(
                onError = ::handleError,
                onSuccess = {
                    jobOfferTracker.trackJobCompare(input.jobOfferId, input.originSectionId)
                    appEventStream.dispatch(AppRefresh)
                    navigationStream.postEvent(
                        NavigationEvent.showDialog(
                            missionApplyConfirmationFactory.create(input.jobOfferId, input.originSectionId)
                        )
                    )
                }
            )
            .addTo(disposable)
    }

}
