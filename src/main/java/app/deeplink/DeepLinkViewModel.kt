/*
 * Starts navigation for an incoming link. Without remote resolution, the raw URI is wrapped in a
 * preferences detail link. With it, UTM tracking runs first, then DeepLinkResolver and the
 * redirect check map the result, and the final link is posted as a fresh task without animation.
 */
package app.deeplink

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.domain.params.TrackUtmUseCase
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import domain.DeepLinkRedirect
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

class DeepLinkViewModel(
  private val resolveRemotely: Boolean,
  private val uri: Uri?,
  private val resolver: DeepLinkResolver,
  private val ensureDeepLinkValidUseCase: DeepLinkRedirect,
  private val trackUtmUseCase: TrackUtmUseCase,
  private val deepLinkFactory: DeepLinkFactory,
  private val navigationStream: NavigationStream
) : ViewModel() {

  private val disposables = CompositeDisposable()

  fun resolveAndNavigate() {
    if (!resolveRemotely) {
      val deepLink = uri?.toString()?.let { DeepLink(it) }

      navigationStream.postDeepLinkRequest(deepLinkFactory.buildPreferencesDetail(deepLink))

      return
    }

    // Nothing after subscribeOn switches threads, so posting runs on the emitting thread, an io
    // thread unless trackUtmUseCase emits elsewhere; errors are dropped silently.
    trackUtmUseCase(uri)
      .map { resolver.resolve(uri) }
      .subscribeOn(Schedulers.io())
      .map { ensureDeepLinkValidUseCase(it) }
      .subscribeBy(onError = { }) { deepLink ->
        with(navigationStream) {
          deepLink.apply {
            clearTask = true
            newTask = true
            noAnimation = true

            postDeepLinkRequest(this)
          }
        }
      }
      .addTo(disposables)
  }

  /**
   * Disposing keeps a pending resolution from posting after the ViewModel is cleared.
   */
  override fun onCleared() {
    disposables.clear()

    super.onCleared()
  }
}
