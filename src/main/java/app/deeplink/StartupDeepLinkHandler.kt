package app.deeplink

import androidx.appcompat.app.AppCompatActivity
import activity.checks.ActivityCheck
import app.bootscript.GetBootScriptUseCase
import app.jalvevex.events.AppEvent
import app.jalvevex.events.EventRelay
import app.usecase.invokeToObservable
import com.soldania.core.data.model.BootScript
import com.soldania.core.data.model.BootScriptModal
import com.soldania.core.data.model.TutorialDialogAction
import com.soldania.core.data.model.worker.UserModalType
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.preference.CommonAppPreferences
import java.util.Optional
import kotlin.jvm.optionals.getOrNull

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

  /**
   * A pair without a link emits false. Otherwise the link is posted and true follows, after the
   * first AppEvent when a delay was asked for.
   */
  override fun checkAsync(activity: AppCompatActivity): wr.k_2<Boolean> {
    return pendingDeepLink()
      .o0(bootScriptResult())
      .S0 { (link, shouldDelayRedirection) ->
        val deepLink = link.getOrNull() ?: return@S0 wr.k_2.g0(false)

        wr.k_2
          .a0 {
            jw.a_2.a.i("Executing deeplink $deepLink")

            navigationStream.postDeepLink(deepLink)

            shouldDelayRedirection
          }
          .R0(Tr.a_2.b())
          .S0 { delayRedirection ->
            if (delayRedirection) {
              // wait for the first app event before going on
              appEventStream
                .events
                .U { event -> event is AppEvent }
                .h0 { event -> event as AppEvent }
                .U0(1)
                .h0 { true }
            } else {
              wr.k_2.g0(true)
            }
          }
      }
  }

  /**
   * A modal wins over a plain boot-script deeplink. Only the plain deeplink and CET modals ask for
   * a delay.
   */
  private fun bootScriptResult(): wr.k_2<Pair<Optional<DeepLink>, Boolean>> {
    return getBootScriptUseCase
      .invokeToObservable()
      .h0 { bootScript: BootScript ->
        val deepLink = bootScript.deeplink
        val modal = bootScript.modal

        when {
          modal != null -> modalResultFor(modal)
          deepLink != null -> Optional.of(DeepLink(deepLink)) to true
          else -> Optional.empty<DeepLink>() to false
        }
      }
      .x0(Optional.empty<DeepLink>() to false)
  }

  private fun pendingDeepLink(): wr.k_2<Pair<Optional<DeepLink>, Boolean>> {
    return wr.k_2
      .a0 {
        val pendingDeepLink = commonAppPreferences
          .parseRegisteredDeeplink()
          ?.first

        val deepLink = when {
          // Checked in order: job offer id, view-more flag, registered deeplink. The first two
          // clear all three so nothing replays on the next start. The last clears only the
          // registered link.
          commonAppPreferences.getJobOfferPublicId2().isNotEmpty() -> {
            deepLinkFactory
              .buildJobOfferLink(commonAppPreferences.getJobOfferPublicId2(), "FROM_JOB_BOARD")
              .build()
              .also { clearPendingLink() }
          }

          commonAppPreferences.getJobOfferPublicViewMore2() -> {
            deepLinkFactory
              .newFeedDeepLink()
              .build()
              .also { clearPendingLink() }
          }

          pendingDeepLink.isNullOrEmpty() -> null

          else ->
            DeepLink
              .fromUrl(pendingDeepLink ?: "")
              .build()
              .also { commonAppPreferences.clearRegisteredDeeplink() }
        }

        // Locally stored links never delay redirection.
        Optional.ofNullable(deepLink) to false
      }
      .R0(Tr.a_2.b())
      .x0(Optional.empty<DeepLink>() to false)
  }

  private fun modalResultFor(modal: BootScriptModal): Pair<Optional<DeepLink>, Boolean> {
    // CET modals delay redirection. Other types open a tutorial modal without delay, or nothing
    // when the type has no tutorial counterpart.
    return when (modal.modalType) {
      UserModalType.CET -> {
        Optional.of(
          deepLinkFactory
            .buildAlriDorLink(modal.modalFlow.name, modal.modalType.name)
            .build()
        ) to true
      }
      else -> {
        UserModalType
          .toTutorialModalType(modal.modalType)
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

  private fun clearPendingLink() {
    commonAppPreferences.setJobOfferPublicId("")
    commonAppPreferences.setJobOfferPublicViewMore(false)
    commonAppPreferences.clearRegisteredDeeplink()
  }
}
