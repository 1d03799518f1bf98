/*
 * Checks DeepLinkPageViewModel.refresh on refresh/<page> deep links. For "user" it refreshes the
 * user, for "worker" the worker, and in both cases it then posts an ActionDestination whose intent
 * views the redirect with FLAG_ACTIVITY_CLEAR_TASK, even when the refresh fails. An unknown page
 * with a blank redirect refreshes nothing and posts Close. The refresh objects count subscriptions
 * through doOnSubscribe, and the stream records what is posted.
 */
package app.startup

import android.content.Intent
import android.net.Uri
import app.marker.RefreshUserUseCase
import app.marker.RefreshWorkerUseCase
import com.soldania.core.data.model.User
import com.soldania.core.data.model.worker.Worker
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeepLinkPageViewModelTest {

    private val posted = mutableListOf<NavigationEvent>()
    private val stream = object : NavigationStream {
        override val events: Observable<NavigationEvent> = PublishSubject.create()
        override fun postEvent(event: NavigationEvent) {
            posted += event
        }
    }
    private var userRefreshes = 0
    private var workerRefreshes = 0
    private val refreshUser = object : RefreshUserUseCase {
        // Completes at once with no user; the subscription count shows the refresh was started.
        override fun invoke(param: Unit): Observable<User> = Observable.empty<User>().doOnSubscribe { userRefreshes++ }
    }
    private val refreshWorker = object : RefreshWorkerUseCase {
        // Fails at once, so the failed-refresh path runs without waiting.
        override fun invoke(param: Unit): Observable<Worker> =
            Observable.error<Worker>(IllegalStateException("offline")).doOnSubscribe { workerRefreshes++ }
    }

    /**
     * A view model is built per call from a refresh URL with the page in its path and the raw
     * redirect string, and refresh runs at once.
     */
    private fun refresh(page: String, redirect: String) =
        DeepLinkPageViewModel(Uri.parse("sampleapp://www.sampleapp.example/refresh/$page"), redirect, refreshUser, refreshWorker, stream)
            .refresh()

    @Test
    fun userPageRefreshesTheUserThenOpensTheRedirectInANewTask() {
        refresh("user", "sampleapp://www.sampleapp.example/feed")

        // The pair compares both counters at once: one user refresh and no worker refresh.
        assertEquals(1 to 0, userRefreshes to workerRefreshes)
        val intent = (posted.single() as NavigationEvent.ActionDestination).action.intent
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("sampleapp://www.sampleapp.example/feed", intent.dataString)
        // The flags are a bit mask, so the check masks out CLEAR_TASK rather than comparing the
        // whole value.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun failedWorkerRefreshStillOpensTheRedirect() {
        refresh("worker", "sampleapp://www.sampleapp.example/profile")

        // Only the worker was refreshed; its error still leads to one posted redirect, checked
        // below.
        assertEquals(0 to 1, userRefreshes to workerRefreshes)
        assertEquals("sampleapp://www.sampleapp.example/profile",
            (posted.single() as NavigationEvent.ActionDestination).action.intent.dataString)
    }

    @Test
    fun unknownPageWithoutRedirectRefreshesNothingAndCloses() {
        // The redirect is only a space, and "other" is not a refreshable page.
        refresh("other", " ")

        assertEquals(0 to 0, userRefreshes to workerRefreshes)
        assertTrue(posted.single() is NavigationEvent.Close)
    }
}
