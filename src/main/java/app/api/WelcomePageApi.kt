/*
 * Fetches a welcome-page JSON file as a raw ResponseBody, which the caller parses and must close.
 */
package app.api

import app.mock.SkipMock
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path

interface WelcomePageApi {
    @GET("/static/welcome-page/{country}-android@{scale}.json")
    @SkipMock
    fun getWelcomePage(@Path("country") language: String, @Path("scale") scale: String): Observable<ResponseBody>
}
