/*
 * Retrofit endpoints for the user account, each returning an RxJava Observable. They fetch the
 * current user, log in with credentials or a social account, log out, and delete a user by id.
 */
package app.network2

import com.soldania.core.network.model.IziCoreNetworkUser
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.core.network.model.result.SocialLoginRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import io.reactivex.rxjava3.core.Observable

interface UserApi {
    @GET("users/me")
    fun getCurrentUser(): Observable<IziCoreNetworkUser>

    /**
     * Same endpoint as getCurrentUser, but sends the given session token in the
     * X-Parse-Session-Token header.
     */
    @GET("users/me")
    fun getCurrentUserByToken(@Header("X-Parse-Session-Token") sessionToken: String): Observable<IziCoreNetworkUser>

    @POST("login")
    fun login(@Body data: LoginRequest): Observable<IziCoreNetworkUser>

    /**
     * Social login posts to the users collection rather than to login.
     */
    @POST("users")
    fun loginWithSocial(@Body data: SocialLoginRequest): Observable<IziCoreNetworkUser>

    @POST("logout")
    fun logout(): Observable<Unit>

    @DELETE("users/{id}")
    fun deleteUser(@Path("id") userId: String): Observable<Unit>
}
