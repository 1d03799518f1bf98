package app.jalvevex.events

import android.content.Intent
import com.soldania.core.data.model.cv.experience.QuataVio

/**
 * The result Intent is passed through unchanged, including null.
 */
fun EventSink.sendActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
    c(ActivityResultEvent(requestCode, resultCode, data))

/**
 * Copies the arrays into lists so the event compares by content and later array writes don't reach
 * it.
 */
fun EventSink.sendPermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) =
    c(RequestPermissionResultEvent(requestCode, permissions.toList(), grantResults.toList()))

fun EventSink.sendResume() = c(ResumeEvent)

fun EventSink.sendJobSelected(job: QuataVio) = c(JobSelectedEvent(job))

fun EventSink.sendResult() = c(ResultEvent)

fun EventSink.sendTutorialTitleConfig() = c(TutorialTitleConfig)

fun EventSink.sendBackPressed() = c(BackPressedEvent)

fun EventSink.sendClose() = c(CloseEvent)

fun EventSink.sendRetry() = c(RetryEvent)

fun EventSink.sendRefresh() = c(RefreshEvent)

fun EventSink.sendContinue() = c(ContinueEvent)

fun EventSink.sendSkip() = c(SkipEvent)

fun EventSink.sendConfirm() = c(ConfirmEvent)

fun EventSink.sendCancel() = c(CancelEvent)

fun EventSink.sendDismiss() = c(DismissEvent)

fun EventSink.sendSubmit() = c(SubmitEvent)

/**
 * With no argument the flag is false.
 */
fun EventSink.sendBooleanFlag(flag: Boolean = false) = c(BooleanFlagEvent(flag))

fun EventSink.sendEdit() = c(EditEvent)

fun EventSink.sendDelete() = c(DeleteEvent)

/**
 * Emits InvalidateLocaleDialogPageEvent carrying the given id and endpoint.
 */
fun EventSink.sendReviewApp(reviewAppId: String, reviewAppEndpoint: String) =
    c(InvalidateLocaleDialogPageEvent(reviewAppId, reviewAppEndpoint))

fun EventSink.sendShare() = c(ShareEvent)

fun EventSink.sendToggle(flag: Boolean) = c(ToggleEvent(flag))

fun EventSink.sendHelp() = c(HelpEvent)

fun EventSink.sendOpenSettings() = c(OpenSettingsEvent)

fun EventSink.sendNextPage() = c(NextPageEvent)

fun EventSink.sendPreviousPage() = c(PreviousPageEvent)

fun EventSink.sendSave() = c(SaveEvent)

fun EventSink.sendLoad() = c(LoadEvent)
