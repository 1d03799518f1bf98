/*
 * Boots as the "tooltip" component and subscribes to the app event relay for BlocInfoEvent posts.
 * For each event that survives the debounce, it tracks the bloc id with its action link and then
 * posts that link as a deep link. The tracker and navigation stream come from untyped providers
 * and are resolved and cast only when a linked event is handled.
 */
package tooltip

import app.boot.Bootable
import app.jalvevex.events.BlocInfoEvent
import app.jalvevex.events.EventRelay
import javax.inject.Provider
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.feature.analytics.feature.CoreCommonTracker
import java.util.concurrent.TimeUnit

class AppEventTooltipTracker(
  private val appEventStream: EventRelay,
  private val navigationStream: Provider<*>,
  private val coreCommonTracker: Provider<*>,
) : Bootable() {

  var isBootedFlag: Boolean = false
    private set

  var isRunning: Boolean = false
    private set

  var isFailed: Boolean = false
    private set

  val isEnabled: Boolean = true

  private val disposables = CompositeDisposable()

  override fun getDependencies(): Set<String> = setOf("timber", "rx", "tracking")
  override val name = "tooltip"

  override fun boot() {
    // Filtering happens before debouncing, so other event types never restart the 500 ms timer. If
    // three BlocInfoEvents arrive 200 ms apart, only the third is handled, 500 ms after it.
    appEventStream.events
      .filter(BlocInfoEventFilter)
      .debounce(500, TimeUnit.MILLISECONDS)
      .subscribe({ event ->
        when (event) {
          is BlocInfoEvent -> {
            val blocInfo = event.info
            // An absent or empty link is ignored
            val link = blocInfo.action?.link?.takeUnless { it.isEmpty() }
            if (link != null) {
              val coreCommonTracker =
                coreCommonTracker.get() as CoreCommonTracker

              // The event is tracked before navigation, with the same link that is then posted.
              coreCommonTracker.trackEvent(
                blocInfo.id,
                link
              )

              // Both providers are read per event, and only after a non-empty link is found.
              val navigationStream = navigationStream.get() as NavigationStream
              navigationStream.postDeepLink(DeepLink(link))
            }
          }
        }
      })
      .addTo(disposables)
  }

  object BlocInfoEventFilter : Predicate<Any> {
    override fun test(it: Any): Boolean {
      return it is BlocInfoEvent
    }
  }
}
