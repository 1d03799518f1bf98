/*
 * Decides at startup whether a stored or server-provided deep link should be opened. Two sources
 * each emit a link paired with a delay flag: links saved in preferences, and the boot script's
 * modal or deeplink. checkAsync merges them and posts whichever arrives. It then reports true,
 * after the first ViewEvent when the flag is set; a source with no link reports false. Because
 * switchMap is used, a later emission drops any wait started by an earlier one.
 */
package app.deeplink

import androidx.appcompat.app.AppCompatActivity
import activity.checks.ActivityCheck
import app.bootscript.GetBootScriptUseCase
import app.jalvevex.events.ViewEvent
import app.jalvevex.events.EventRelay
import com.soldania.core.data.model.BootScript
import com.soldania.core.data.model.BootScriptModal
import com.soldania.core.data.model.TutorialDialogAction
import com.soldania.core.data.model.worker.UserModalType
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.preference.CommonAppPreferences
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Optional
import kotlin.jvm.optionals.getOrNull
import timber.log.Timber

class StartupDeepLinkHandler(
  private val getBootScriptUseCase: GetBootScriptUseCase,
  private val navigationStream: NavigationStream,
  private val commonAppPreferences: CommonAppPreferences,
  private val deepLinkFactory: DeepLinkFactory,
  private val appEventStream: EventRelay
) : ActivityCheck {

  override fun isAllowed(activity: AppCompatActivity): Boolean {
    return false
  }

  override fun checkAsync(activity: AppCompatActivity): Observable<Boolean> {
    return pendingDeepLink()
      .mergeWith(bootScriptResult())
      .switchMap { (link, shouldDelayRedirection) ->
        val deepLink = link.getOrNull() ?: return@switchMap Observable.just(false)

        Observable
          .fromCallable {
            Timber.i("Executing deeplink $deepLink")

            navigationStream.postDeepLink(deepLink)

            shouldDelayRedirection
          }
          .subscribeOn(Schedulers.io())
          .switchMap { delayRedirection ->
            if (delayRedirection) {
              // wait for the first app event before going on
              appEventStream
                .events
                .filter { event -> event is ViewEvent }
                .map { event -> event as ViewEvent }
                .take(1)
                .map { true }
            } else {
              Observable.just(true)
            }
          }
      }
  }

  private fun bootScriptResult(): Observable<Pair<Optional<DeepLink>, Boolean>> {
    // Boot script errors become an empty result, so checkAsync still receives the other source.
    return getBootScriptUseCase(Unit)
      .map { bootScript: BootScript ->
        val deepLink = bootScript.deeplink
        val modal = bootScript.modal

        // A modal wins over a plain deeplink, and a plain deeplink always asks for the delay, e.g.
        // a script with only a deeplink gives (link, true).
        when {
          modal != null -> modalResultFor(modal)
          deepLink != null -> Optional.of(DeepLink(deepLink)) to true
          else -> Optional.empty<DeepLink>() to false
        }
      }
      .onErrorReturnItem(Optional.empty<DeepLink>() to false)
  }

  private fun pendingDeepLink(): Observable<Pair<Optional<DeepLink>, Boolean>> {
    return Observable
      .fromCallable {
        // Read before the branches; in the job offer and view-more branches this value is
        // discarded and cleared along with the others.
        val pendingDeepLink = commonAppPreferences
          .parseRegisteredDeeplink()
          ?.first

        val deepLink = when {
          // Order sets priority: job offer id, then view-more flag, then registered link; each
          // branch that yields a link clears what it used so it opens only once.
          commonAppPreferences.jobOfferPublicId.isNotEmpty() -> {
            deepLinkFactory
              .buildJobOfferLink(commonAppPreferences.jobOfferPublicId, "FROM_JOB_BOARD")
              .build()
              .also { clearPendingLink() }
          }

          commonAppPreferences.jobOfferPublicViewMore -> {
            deepLinkFactory
              .newFeedDeepLink()
              .build()
              .also { clearPendingLink() }
          }

          pendingDeepLink.isNullOrEmpty() -> null

          else ->
            DeepLink
              .builderFromUrl(pendingDeepLink ?: "")
              .build()
              .also { commonAppPreferences.clearRegisteredDeeplink() }
        }

        // Stored links never ask for the delay.
        Optional.ofNullable(deepLink) to false
      }
      .subscribeOn(Schedulers.io())
      .onErrorReturnItem(Optional.empty<DeepLink>() to false)
  }

  private fun modalResultFor(modal: BootScriptModal): Pair<Optional<DeepLink>, Boolean> {
    return when (modal.modalType) {
      // Security training modals open with the delay; other types become tutorial modals without
      // it, or nothing when toTutorialModalType gives null.
      UserModalType.CET -> {
        Optional.of(
          deepLinkFactory
            .buildSecurityTrainingLink(modal.modalFlow.name, modal.modalType.name)
            .build()
        ) to true
      }
      else -> {
        with(UserModalType) { modal.modalType.toTutorialModalType() }
          ?.let { modalType ->
            Optional.of(
              deepLinkFactory.buildTutorialModal(
                modalType,
                modal.modalFlow,
                TutorialDialogAction(modal.deeplink, modal.secondaryDeeplink)
              )
                .build()
            ) to false
          }
          ?: (Optional.empty<DeepLink>() to false)
      }
    }
  }

  /**
   * Resets all three pending values, so consuming a job offer link also drops any view-more flag
   * and registered link.
   */
  private fun clearPendingLink() {
    commonAppPreferences.jobOfferPublicId = ""
    commonAppPreferences.jobOfferPublicViewMore = false
    commonAppPreferences.clearRegisteredDeeplink()
  }
}
