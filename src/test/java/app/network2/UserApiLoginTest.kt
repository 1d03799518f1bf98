/*
 * Logs in through UserApi, got from Hilt, against ApiServer: the right password gives the account
 * with its email, and a wrong one ends the stream with a ServerException whose code is 101. The
 * server starts once per class and its URL is set in NetworkModule.SERVER_URL_PROPERTY first.
 */
package app.network2

import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import com.soldania.core.network.model.exception.ServerException
import com.soldania.core.network.model.request.LoginRequest
import dagger.hilt.EntryPoints
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.ApiServer

/**
 * The password log-in request against the stand-in: the sign-in screen shows its
 * "credentials incorrect" dialog only for a ServerException of code 101.
 */
@RunWith(RobolectricTestRunner::class)
class UserApiLoginTest {

    @Test
    fun logInGivesTheAccountAndAWrongPasswordFailsWithCode101() {
        // The one account both logins use, with the password the first login gives.
        server.addWorker("ana@example.com", "secret-pass", "Ana", "Diaz", "+33612345678")
        val userApi = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
            .apiServiceProvider().getService(UserApi::class.java)

        // blockingFirst waits for the first emitted user.
        val user = userApi.login(LoginRequest("ana@example.com", "secret-pass")).blockingFirst()
        assertEquals("ana@example.com", user.email)

        // await blocks until the stream ends; the predicate then checks both the exception type
        // and its code.
        userApi.login(LoginRequest("ana@example.com", "wrong-pass")).test().await()
            .assertError { it is ServerException && it.code == 101 }
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Port 0 is passed; url() gives the address the property then carries.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
