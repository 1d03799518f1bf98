/*
 * Retrofit declarations for file traffic, each returning an RxJava Observable: upload POSTs a body
 * to files/{name}, and downloadFile fetches a raw body from a caller-given URL.
 */
package app.network2

import app.mock.SkipMock
import com.soldania.core.network.model.IziCoreNetworkFile
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url
import io.reactivex.rxjava3.core.Observable

interface FileApi {
    @POST("files/{name}")
    fun upload(
        @Path("name") name: String,
        @Body file: RequestBody,
        @Header("Content-Type") contentType: String? = file.contentType()?.toString()
    ): Observable<IziCoreNetworkFile>

    @GET
    @SkipMock
    fun downloadFile(@Url url: String): Observable<ResponseBody>
}
