/*
 * Each extension wraps its arguments in an event object and posts it through the relay's onNext,
 * so callers never build events by hand and subscribers receive typed events on the shared stream.
 */
package app.jalvevex.events

import android.content.Intent
import com.soldania.core.data.model.cv.experience.JobTitle

/**
 * data may be null, for example when the started activity returns no Intent.
 */
fun EventSink.sendActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
    onNext(ActivityResultEvent(requestCode, resultCode, data))

/**
 * The arrays become Lists so the data class compares permissions and results by content; two
 * IntArrays holding the same values would not be equal.
 */
fun EventSink.sendPermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) =
    onNext(RequestPermissionResultEvent(requestCode, permissions.toList(), grantResults.toList()))

fun EventSink.sendResume() = onNext(ResumeEvent)

fun EventSink.sendJobSelected(job: JobTitle) = onNext(JobSelectedEvent(job))

fun EventSink.sendResult() = onNext(ResultEvent)

fun EventSink.sendTutorialTitleConfig() = onNext(TutorialTitleConfig)

fun EventSink.sendBackPressed() = onNext(BackPressedEvent)

fun EventSink.sendClose() = onNext(CloseEvent)

fun EventSink.sendRetry() = onNext(RetryEvent)

fun EventSink.sendRefresh() = onNext(RefreshEvent)

fun EventSink.sendContinue() = onNext(ContinueEvent)

fun EventSink.sendSkip() = onNext(SkipEvent)

fun EventSink.sendConfirm() = onNext(ConfirmEvent)

fun EventSink.sendCancel() = onNext(CancelEvent)

fun EventSink.sendDismiss() = onNext(DismissEvent)

fun EventSink.sendSubmit() = onNext(SubmitEvent)

/**
 * Called without an argument, it posts BooleanFlagEvent(false).
 */
fun EventSink.sendBooleanFlag(flag: Boolean = false) = onNext(BooleanFlagEvent(flag))

fun EventSink.sendEdit() = onNext(EditEvent)

fun EventSink.sendDelete() = onNext(DeleteEvent)

/**
 * Posts InvalidateLocaleDialogPageEvent, passing the id and endpoint through unchanged.
 */
fun EventSink.sendReviewApp(reviewAppId: String, reviewAppEndpoint: String) =
    onNext(InvalidateLocaleDialogPageEvent(reviewAppId, reviewAppEndpoint))

fun EventSink.sendShare() = onNext(ShareEvent)

/**
 * Unlike sendBooleanFlag, the flag has no default and must be passed.
 */
fun EventSink.sendToggle(flag: Boolean) = onNext(ToggleEvent(flag))

fun EventSink.sendHelp() = onNext(HelpEvent)

fun EventSink.sendOpenSettings() = onNext(OpenSettingsEvent)

fun EventSink.sendNextPage() = onNext(NextPageEvent)

fun EventSink.sendPreviousPage() = onNext(PreviousPageEvent)

fun EventSink.sendSave() = onNext(SaveEvent)

fun EventSink.sendLoad() = onNext(LoadEvent)

// The name the app-wide callers use for sendRefresh.
fun EventSink.sendRefreshEvent() = onNext(RefreshEvent)

// Posted after the certificates are saved (CertificateSyncAction).
fun EventSink.sendClearEvent() = onNext(ClearEvent)
