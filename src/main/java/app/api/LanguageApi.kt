package app.api

import Wr.H_2
import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.cv.language.LanguageAutocompleteListOutput
import com.soldania.feature.network.data.model.cv.language.WorkerLanguagePageOutput
import com.soldania.feature.network.service.request.resume.language.WorkerLanguageDeleteRequest
import com.soldania.feature.network.service.request.resume.language.WorkerLanguageSetRequest
import hw.a_2
import hw.o_2
import wr.k_2

interface LanguageApi {

    @CloudFunction
    @o_2("functions/WorkerLanguageDelete")
    fun deleteLanguage(@a_2 request: WorkerLanguageDeleteRequest): k_2<H_2>

    /**
     * Sends no query text.
     */
    @CloudFunction
    @o_2("functions/WorkerLanguageGetAutocomplete")
    fun getLanguageAutocomplete(): k_2<LanguageAutocompleteListOutput>

    @CloudFunction
    @o_2("functions/WorkerLanguageSet")
    fun setLanguage(@a_2 request: WorkerLanguageSetRequest): k_2<H_2>

    /**
     * Unlike the experience and certificate GetAll calls, this one sends no request, so no paging
     * or filter values reach the server.
     */
    @CloudFunction
    @o_2("functions/WorkerLanguageGetAll")
    fun getAllLanguages(): k_2<WorkerLanguagePageOutput>
}
