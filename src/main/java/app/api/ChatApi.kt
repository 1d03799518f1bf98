/*
 * Declares two Retrofit services: a chatbot API of plain REST paths marked @SkipMock, and a nested
 * help-center API whose calls are POSTs to functions/ paths. Every chatbot call other than
 * startChatSession identifies the conversation only through the session-id header, so a caller
 * needs a session id before using them. startChatSession is the only method here that returns
 * ChatSessionIdOutput. The nested interface is a separate service: it does not inherit the outer
 * methods, and Retrofit builds it from its own class. None of these methods keeps state between
 * calls.
 */
package app.api

import android.annotation.SuppressLint
import app.mock.SkipMock
import events.Sse
import com.soldania.core.network.annotation.CloudFunction
import com.soldania.core.network.sse.internal.SseEvent
import com.soldania.feature.network.data.model.chat.ChatHistoryOutput
import com.soldania.feature.network.data.model.chat.ChatSessionIdOutput
import com.soldania.feature.network.data.model.chat.ChatTreeOutput
import com.soldania.feature.network.data.model.chat.WorkerCallRequestSlotListOutput
import com.soldania.feature.network.data.model.chat.WorkerContactPageOutput
import com.soldania.feature.network.data.model.helpcenter.WorkerHelpCenterCallRequestOutput
import com.soldania.feature.network.data.model.helpcenter.WorkerHelpCenterContentPageOutput
import com.soldania.feature.network.data.model.helpcenter.WorkerHelpCenterQuestionOutput
import com.soldania.feature.network.service.request.chat.ContactEndRequest
import com.soldania.feature.network.service.request.chat.WorkerCallRegisterRequest
import com.soldania.feature.network.service.request.chat.WorkerCallRequestSlotGetRequest
import com.soldania.feature.network.service.request.chat.WorkerContactListGetRequest
import com.soldania.feature.network.service.request.helpcenter.call.WorkerHelpCenterCallRequestPendingGetRequest
import com.soldania.feature.network.service.request.helpcenter.WorkerHelpCenterContentPageGetRequest
import com.soldania.feature.network.service.request.helpcenter.WorkerHelpCenterQuestionGetRequest
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface ChatApi {
    @SkipMock
    @GET("chatbot/session/start/{sessionToken}")
    fun startChatSession(@Path("sessionToken") sessionToken: String): Observable<ChatSessionIdOutput>

    @SkipMock
    @GET("chatbot/categories")
    fun getChatCategories(@Header("session-id") sessionId: String): Observable<ChatTreeOutput>

    @SkipMock
    @GET("chatbot/conversation/sse")
    @Streaming
    @Sse
    fun openChatSse(
        @Header("session-id") sessionId: String,
        @Query("message", encoded = true) message: String?
    ): Observable<SseEvent>

    @SkipMock
    @GET("chatbot/conversation/history")
    fun getChatHistory(@Header("session-id") sessionId: String): Observable<ChatHistoryOutput>

    @SkipMock
    @DELETE("chatbot/session/end")
    fun closeChatSession(@Header("session-id") sessionId: String): Observable<Unit>

    @SkipMock
    @HTTP(method = "DELETE", path = "chatbot/session/end", hasBody = true)
    fun endChatSession(@Header("session-id") sessionId: String, @Body body: ContactEndRequest): Observable<Unit>

    interface WorkerHelpCenterApi {
        // @SuppressLint silences the lint check with id CloudFunctionIssue on each method of this
        // nested interface; the outer chatbot methods do not carry it.
        @CloudFunction
        @SuppressLint("CloudFunctionIssue")
        @POST("functions/WorkerHelpCenterCallRequestSlotGet")
        fun getWorkerHelpCallSlots(@Body body: WorkerCallRequestSlotGetRequest): Observable<WorkerCallRequestSlotListOutput>

        @CloudFunction
        @SuppressLint("CloudFunctionIssue")
        @POST("functions/WorkerHelpCenterCallRequestSave")
        fun saveWorkerHelpCallRequest(@Body body: ContactEndRequest): Observable<Unit>

        @CloudFunction
        @SuppressLint("CloudFunctionIssue")
        @POST("functions/WorkerHelpCenterCallRequestPendingGet")
        fun getWorkerHelpPendingCallRequest(@Body body: WorkerHelpCenterCallRequestPendingGetRequest): Observable<WorkerHelpCenterCallRequestOutput>

        @CloudFunction
        @SuppressLint("CloudFunctionIssue")
        @POST("functions/WorkerHelpCenterContentPageGet")
        fun getWorkerHelpContentPage(@Body body: WorkerHelpCenterContentPageGetRequest): Observable<WorkerHelpCenterContentPageOutput>

        @CloudFunction
        @SuppressLint("CloudFunctionIssue")
        @POST("functions/WorkerHelpCenterQuestionGet")
        fun getWorkerHelpQuestion(@Body body: WorkerHelpCenterQuestionGetRequest): Observable<WorkerHelpCenterQuestionOutput>

        @CloudFunction
        @SuppressLint("CloudFunctionIssue")
        @POST("functions/WorkerHelpCenterContactListGet")
        fun getWorkerHelpContacts(@Body body: WorkerContactListGetRequest): Observable<WorkerContactPageOutput>

        @CloudFunction
        @SuppressLint("CloudFunctionIssue")
        @POST("functions/WorkerHelpCenterCallRegister")
        fun registerWorkerHelpCall(@Body body: WorkerCallRegisterRequest): Observable<Unit>

        @CloudFunction
        @SuppressLint("CloudFunctionIssue")
        @POST("functions/WorkerHelpCenterEmailSend")
        fun sendWorkerHelpEmail(@Body body: ContactEndRequest): Observable<Unit>
    }
}
