/*
 * Checks that AuthWorkerRefresher, given a verification code, passes the id of the user from
 * handleSignInResult to the tracker's setUserId, not the id of the earlier current user. Each
 * collaborator is a dynamic proxy from stub that answers by method name and returns null for
 * anything else.
 */
package app.worker

import app.marker.RefreshWorkerUseCase
import app.repository.UserRepository
import app.tracking.UsageTracker
import app.usecase2.VerificationRequests.VerificationCodeParams
import com.soldania.core.data.model.User
import com.soldania.feature.analytics.feature.AuthTracker.SignUpTracker
import datasource.WorkerDataSource
import io.reactivex.rxjava3.core.Observable
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

class AuthWorkerRefresherTest {

    @Test
    fun aValidCodeGivesTheTrackerTheSignedInUsersId() {
        val trackedIds = mutableListOf<Any?>()
        val users = stub(UserRepository::class.java) { name, _ ->
            when (name) {
                "getCurrentUser" -> user("previous")
                "handleSignInResult" -> Observable.just(user("signed-in"))
                else -> null
            }
        }
        val workers = stub(WorkerDataSource::class.java) { name, _ -> if (name == "validateCode") Observable.just("token") else null }
        val refresh = stub(RefreshWorkerUseCase::class.java) { _, _ -> Observable.empty<Any>() }
        // Records setUserId's first argument and returns null for every call, which suits methods
        // returning Unit.
        val tracker = stub(UsageTracker::class.java) { name, args -> if (name == "setUserId") trackedIds += args[0]; null }

        AuthWorkerRefresher(users, workers, refresh, tracker, stub(SignUpTracker::class.java) { _, _ -> null })
            .invoke(VerificationCodeParams("123456", false))
            .test()
            .assertNoErrors()

        assertEquals(listOf("signed-in"), trackedIds)
    }

    /**
     * The id also shapes the e-mail and the w- prefixed value, so the two users differ only in
     * id-derived fields.
     */
    private fun user(id: String) = User(id, "$id@example.com", "Ana", "Diaz", true, false, false, "", "w-$id", null)

    /**
     * Proxy.newProxyInstance works only for interfaces; args arrives as null for methods without
     * parameters, hence the empty array.
     */
    private fun <T> stub(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args -> answer(method.name, args ?: emptyArray()) })
}
