/*
 * Boot step named "braze" that runs after "tracking" and "notificationChannels" and installs an
 * activity lifecycle tracker tied to HomeActivity. Its companion holds the shared isEnabled flag
 * that gates push handling in BrazeMessagingService. It also fetches the Firebase token on an IO
 * thread and registers it with Braze, which BrazeSegmentIntegration triggers after each SDK
 * restart.
 */
package app.braze

import android.app.Application
import android.content.Context
import app.boot.Bootable
import com.braze.Braze
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.soldania.feature.home.HomeActivity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.ExecutionException

class BrazeStartup(private val application: Application) : Bootable() {
  override val name = "braze"
  override fun getDependencies() = setOf("tracking", "notificationChannels")

  override fun boot() {
    application.registerActivityLifecycleCallbacks(
        ActivityLifecycleTracker(
            homeActivityClass = HomeActivity::class
        )
    )
  }

  /**
   * Fixed answers: never opted out, and in-app, content cards and push are always reported on.
   */
  fun isOptedOut() = false
  fun isInAppEnabled() = true
  fun isContentCardsEnabled() = true
  fun isPushEnabled() = true

  companion object {
    /**
     * Volatile so a change made on one thread is seen by the Firebase service callbacks running on
     * another.
     */
    @Volatile
    var isEnabled = false

    // Fetches the Firebase token in the background and hands it to Braze; failures are ignored.
    fun prepareRegistration(context: Context): Disposable {
      // onErrorComplete turns a failed fetch into plain completion, so onSuccess does not run and
      // no error reaches subscribeBy. The returned Disposable is the only handle for cancelling
      // the pending fetch.
      return Single.fromCallable { fetchFirebaseToken() }
          .subscribeOn(Schedulers.io())
          .onErrorComplete()
          .subscribeBy(onSuccess = { token: String ->
            registerPushToken(
                context,
                token
            )
          })
    }

    @Throws(ExecutionException::class, InterruptedException::class)
    private fun fetchFirebaseToken(): String {
      // Blocks until Firebase returns the token, which is why prepareRegistration subscribes on
      // Schedulers.io().
      return Tasks.await(FirebaseMessaging.getInstance().token)
    }

    private fun registerPushToken(context: Context, token: String) {
      // Runs on the IO thread that delivered the token.
      Braze.getInstance(context).registeredPushToken = token
    }
  }
}
