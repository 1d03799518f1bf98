package app.api

import app.mock.SkipMock
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path
import wr.k_2

interface WelcomePageApi {
    @GET("/static/welcome-page/{country}-android@{scale}.json")
    @SkipMock
    fun getWelcomePage(@Path("country") language: String, @Path("scale") scale: String): k_2<ResponseBody>
}
