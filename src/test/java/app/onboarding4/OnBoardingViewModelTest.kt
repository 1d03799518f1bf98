/*
 * Checks that building OnBoardingViewModel fetches the worker once and does not fetch again at
 * once when that fetch fails. The refresh object counts each subscription and fails at once, and
 * the listener does nothing.
 */
package app.onboarding4

import androidx.lifecycle.SavedStateHandle
import app.marker.RefreshWorkerUseCase
import app.onboarding3.OnBoardingListener
import com.soldania.core.data.model.worker.Worker
import com.soldania.core.data.model.worker.WorkerOnBoarding
import io.reactivex.rxjava3.core.Observable
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OnBoardingViewModelTest {

    @Test
    fun aFailedWorkerRefreshIsNotFetchedAgainAtOnce() {
        var fetches = 0
        // Offline: every fetch fails at once (the first 50, so that a run without pause ends).
        val refresh = object : RefreshWorkerUseCase {
            override fun invoke(param: Unit): Observable<Worker> =
                Observable.defer { if (++fetches < 50) Observable.error(IOException("offline")) else Observable.never() }
        }
        val navigator = object : OnBoardingListener {
            override fun onBoardingUpdated(onBoarding: WorkerOnBoarding?) = Unit
            override fun clear() = Unit
        }

        // Construction alone starts the fetch; no method is called.
        OnBoardingViewModel(SavedStateHandle(), refresh, navigator)

        // Exactly one fetch; an immediate retry would make the count at least 2.
        assertEquals(1, fetches)
    }
}
