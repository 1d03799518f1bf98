/*
 * Builds SocialSignInUseCase with fake collaborators that record each server-side step in calls,
 * then checks which steps run and which error reaches the caller. The refresh observable passed in
 * picks the path: with a company id the error comes without any refresh result, and a refresh
 * failing with code 203 triggers consents and then delete. Preferences use a real
 * SharedPreferences file and the tracker only logs.
 */
package app.auth3

import android.content.Context
import app.consent.SetGDPRConsentCCFUseCase
import app.marker.RefreshWorkerUseCase
import app.tracking.auth.SignInTracker
import app.usecase2.DeleteUserAndSignOutUseCase
import app.usecase2.GdprResetRequests
import app.usecase2.UserLoginRequests
import com.soldania.core.data.model.User
import com.soldania.core.data.model.worker.Worker
import com.soldania.core.network.model.exception.ServerException
import com.soldania.preference.CommonAppPreferences
import feedback.message.LogUsageTracker
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The social log-in's error rules: what is undone on the server, and the error the screen gets. */
@RunWith(RobolectricTestRunner::class)
class SocialSignInUseCaseTest {

    /**
     * Names of the fakes that ran, in order; JUnit creates a new instance for each test, so every
     * test starts with an empty list.
     */
    private val calls = mutableListOf<String>()

    private fun useCase(refresh: Observable<Worker>) = SocialSignInUseCase(
        refreshWorkerUseCase = object : RefreshWorkerUseCase {
            // Hands back the observable the test chose, which decides the refresh outcome.
            override fun invoke(param: Unit) = refresh
        },
        deleteUserAndSignOutUseCase = object : DeleteUserAndSignOutUseCase {
            // fromCallable records only on subscription, so calls shows what the use case actually
            // subscribed to, not just what it built.
            override fun invoke(param: Unit) = Observable.fromCallable { calls += "delete" }
        },
        setGDPRConsentCCFUseCase = object : SetGDPRConsentCCFUseCase {
            override fun invoke(param: Unit) = Observable.fromCallable { calls += "consents" }
        },
        signOutUseCase = object : GdprResetRequests {
            // Records the resetGDPR flag, so a test can tell a plain sign-out from one that resets
            // consent.
            override fun invoke(param: GdprResetRequests.GdprResetParams) =
                Observable.fromCallable { calls += "signOut(resetGDPR=${param.resetGDPR})" }
        },
        commonAppPreferences = CommonAppPreferences(
            RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE)
        ),
        signInTracker = SignInTracker(LogUsageTracker()),
    )

    /**
     * companyId is the only field the tests vary.
     */
    private fun params(companyId: String?) = UserLoginRequests.UserLoginParams(
        User("u1", "ana@example.com", "Ana", "Diaz", true, false, false, "", "w1", companyId),
        "google",
        CommonAppPreferences.ConnexionType.SIGN_IN_GOOGLE.value,
    )

    @Test
    fun aCompanyAccountFailsWith1001AndIsSignedOut() {
        // With Observable.never() the refresh never emits, so the error must come from the company
        // check alone; await returns because the error ends the stream.
        useCase(Observable.never())(params(companyId = "c1")).test().await()
            .assertError { it is ServerException && it.code == 1001 }
        // Only a sign-out without consent reset runs: nothing is deleted and no consent is set.
        assertEquals(listOf("signOut(resetGDPR=false)"), calls)
    }

    @Test
    fun code203DeletesTheNewUserAndGives1004() {
        useCase(Observable.error(ServerException(203)))(params(companyId = null)).test().await()
            .assertError { it is ServerException && it.code == 1004 }
        // The consents are set before the new user is deleted, and the order is asserted.
        assertEquals(listOf("consents", "delete"), calls)
    }
}
