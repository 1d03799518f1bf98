/*
 * Declares the single Retrofit endpoint that loads the finance home page with a body-less POST
 * under functions/.
 */
package app.api

import io.reactivex.rxjava3.core.Observable
import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.finance.home.FinanceHomePageOutput
import retrofit2.http.POST

interface FinanceApi {

    @CloudFunction
    @POST("functions/WorkerFinanceHomeGet")
    fun getFinanceHome(): Observable<FinanceHomePageOutput>
}
