/*
 * Manages help-centre chat sessions and worker contact requests. Chat calls first get a session id
 * from getSessionIdOrCreate, which reuses the id kept in CommonAppPreferences or starts a new
 * session from the network session token. They then switchMap into the history, category tree or
 * streamed message request. The preferences are the shared state: the session id, creation and
 * update times and a sent-message count are written when a session starts or a message arrives,
 * and clearPreferences resets them when a session ends. Worker contact calls go straight to the
 * worker help API and need no session.
 */
package app.repository3

import app.api.ChatApi
import app.domain.ChatRepository
import app.network.ApiServiceProvider
import app.network.NetworkManager
import app.usecase2.GdprResetRequests
import com.soldania.core.data.model.chat.ChatHistory
import com.soldania.core.data.model.chat.ChatMessage
import com.soldania.core.data.model.chat.ChatTree
import com.soldania.core.data.model.chat.ContactCallRequest
import com.soldania.core.data.model.chat.ContactMessageRequest
import com.soldania.core.data.model.chat.ContactPage
import com.soldania.core.network.sse.internal.SseEvent
import com.soldania.feature.network.data.model.chat.ChatHistoryOutput
import com.soldania.feature.network.data.model.chat.ChatSessionIdOutput
import com.soldania.feature.network.data.model.chat.ChatTreeOutput
import com.soldania.feature.network.data.model.chat.WorkerCallRequestSlotListOutput
import com.soldania.feature.network.data.model.chat.WorkerContactPageOutput
import com.soldania.core.network.model.exception.ServerException
import com.soldania.feature.network.service.request.chat.ContactEndRequest
import com.soldania.feature.network.service.request.chat.WorkerCallRegisterRequest
import com.soldania.feature.network.service.request.chat.WorkerCallRequestSlotGetRequest
import com.soldania.feature.network.service.request.chat.WorkerContactListGetRequest
import com.soldania.preference.CommonAppPreferences
import format.LoggedMapper
import java.time.Instant
import java.util.Optional
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * signOutUseCase runs only when starting a session fails with code 209, and iziCoreNetwork is read
 * only for its session token.
 */
class ChatRepositoryImpl(
    private val serviceProvider: ApiServiceProvider,
    private val iziCoreNetwork: NetworkManager,
    private val commonAppPreferences: CommonAppPreferences,
    private val signOutUseCase: GdprResetRequests,
    private val chatSessionIdConverter: LoggedMapper<ChatSessionIdOutput, String>,
    private val chatHistoryConverter: LoggedMapper<ChatHistoryOutput, ChatHistory>,
    private val chatMessageStreamingConverter: LoggedMapper<SseEvent, ChatMessage>,
    private val chatTreeConverter: LoggedMapper<ChatTreeOutput, ChatTree>,
    private val contactPageConverter: LoggedMapper<WorkerContactPageOutput, ContactPage>,
    private val requestSlotListConverter: LoggedMapper<WorkerCallRequestSlotListOutput, ContactCallRequest.Answer.Availability>
) : ChatRepository {
    /**
     * The request object is built with no caller arguments, and the response is converted into a
     * contact page.
     */
    override fun getContactList(): Observable<ContactPage> =
        serviceProvider.getService(ChatApi.WorkerHelpCenterApi::class.java)
            .getWorkerHelpContacts(WorkerContactListGetRequest())
            .map(contactPageConverter)

    /**
     * Wraps the caller's message in a ContactEndRequest and saves it as a call request, whereas
     * endChat sends the same wrapped message as an email.
     */
    override fun requestContactEnd(request: ContactMessageRequest): Observable<*> =
        serviceProvider.getService(ChatApi.WorkerHelpCenterApi::class.java)
            .saveWorkerHelpCallRequest(
                ContactEndRequest(
                    request
                )
            )

    /**
     * switchMap starts the history request only after a session id has been emitted, and restarts
     * it if another id follows.
     */
    override fun getChatHistory(): Observable<*> =
        getSessionIdOrCreate().switchMap {
            serviceProvider.getService(ChatApi::class.java).getChatHistory(it)
                .map(chatHistoryConverter)
        }

    /**
     * Same session-first pattern as getChatHistory, but it loads the chat category tree.
     */
    override fun getChatTree(): Observable<*> =
        getSessionIdOrCreate().switchMap {
            serviceProvider.getService(ChatApi::class.java).getChatCategories(it)
                .map(chatTreeConverter)
        }

    override fun registerWorkerCall(): Observable<*> =
        serviceProvider.getService(ChatApi.WorkerHelpCenterApi::class.java)
            .registerWorkerHelpCall(WorkerCallRegisterRequest())

    /**
     * Emits converted availability items, but the declared type is untyped, which is why
     * availability casts them back.
     */
    override fun getRequestSlots(): Observable<*> =
        serviceProvider.getService(ChatApi.WorkerHelpCenterApi::class.java)
            .getWorkerHelpCallSlots(WorkerCallRequestSlotGetRequest())
            .map(requestSlotListConverter)

    /**
     * The cast fails the stream if an item is not an Availability; requestSlotListConverter's
     * output type matches it.
     */
    override fun availability(): Observable<ContactCallRequest.Answer.Availability> =
        getRequestSlots().cast(ContactCallRequest.Answer.Availability::class.java)

    override fun endChat(request: ContactMessageRequest): Observable<*> =
        serviceProvider.getService(ChatApi.WorkerHelpCenterApi::class.java)
            .sendWorkerHelpEmail(
                ContactEndRequest(
                    request
                )
            )

    /**
     * The reply arrives as server-sent events. Every converted event sets the session update time
     * to that message's date and adds one to the sent counter, so a reply streamed as three events
     * adds three.
     */
    override fun sendMessage(message: String): Observable<*> =
        getSessionIdOrCreate().switchMap { session ->
            serviceProvider.getService(ChatApi::class.java).openChatSse(session, message)
                .map(chatMessageStreamingConverter)
                .doOnNext { chatMessage ->
                    commonAppPreferences.chatSessionUpdateDate = chatMessage.date.time
                    commonAppPreferences.chatSessionMessagesSent = commonAppPreferences.chatSessionMessagesSent + 1
                }
                .onErrorResumeNext { error ->
                    // On 401/403 the session is closed before the error is passed on
                    (error as? ServerException)?.let {
                        // Any other code, and any error that is not a ServerException, falls
                        // through and is re-raised unchanged.
                        if (it.code == 401 || it.code == 403) {
                            // onErrorReturnItem stops a failure to close the session from
                            // replacing the original error, which is then re-emitted after the
                            // session ends.
                            return@onErrorResumeNext endSession().onErrorReturnItem(Unit)
                                .switchMap {
                                    Observable.error<ChatMessage>(error)
                                }
                        }
                    }
                    Observable.error<ChatMessage>(error)
                }
        }

    /**
     * With a stored id, the server close call is made and the local state is cleared whether it
     * succeeds or fails; a failure still propagates to the caller. Without an id, only the local
     * state is reset and Unit is emitted at once.
     */
    override fun endSession(): Observable<Unit> {
        if (commonAppPreferences.chatSessionId.isNotEmpty())
            return serviceProvider.getService(ChatApi::class.java)
                .closeChatSession(commonAppPreferences.chatSessionId)
                .doOnNext { clearPreferences() }
                .doOnError { clearPreferences() }
        clearPreferences()
        return Observable.just(Unit)
    }

    /**
     * Same shape as endSession, except the caller's message goes with the close request. When no
     * session id is stored, the message is not sent at all and Unit is emitted immediately.
     */
    override fun closeChatSession(request: ContactMessageRequest): Observable<*> {
        if (commonAppPreferences.chatSessionId.isNotEmpty())
            return serviceProvider.getService(ChatApi::class.java).endChatSession(
                commonAppPreferences.chatSessionId, ContactEndRequest(
                    request
                )
            )
                .doOnNext { clearPreferences() }
                .doOnError { clearPreferences() }
        clearPreferences()
        return Observable.just(Unit)
    }

    /**
     * These four adapt the untyped results to Observable<Unit>: they cast each item to Any, then
     * map it to Unit, giving one Unit per server response. This sendMessage overload emails the
     * message through endChat and is unrelated to the streaming chat sendMessage.
     */
    override fun sendMessage(request: ContactMessageRequest): Observable<Unit> = endChat(request).cast(Any::class.java).map { }

    override fun requestCallback(request: ContactMessageRequest): Observable<Unit> = requestContactEnd(request).cast(Any::class.java).map { }

    override fun requestCall(): Observable<Unit> = registerWorkerCall().cast(Any::class.java).map { }

    override fun submitContact(request: ContactMessageRequest): Observable<Unit> = closeChatSession(request).cast(Any::class.java).map { }

    /**
     * Setting the id to empty is what makes getSessionIdOrCreate start a new session next time.
     * The sent-message count is not touched here; it is reset to 0 only when a new session starts.
     */
    private fun clearPreferences() {
        commonAppPreferences.chatSessionId = ""
        commonAppPreferences.chatSessionUpdateDate = 0
        commonAppPreferences.chatSessionCreationDate = 0
    }

    /**
     * The session token is read when this method is called, not when the stream is subscribed. A
     * missing token becomes an error from SessionIdRequiredMapper; otherwise the token opens a
     * chat session and the converted id is emitted.
     */
    override fun getSessionIdOrCreate(): Observable<String> =
        if (commonAppPreferences.chatSessionId.isNotEmpty())
            Observable.just(commonAppPreferences.chatSessionId)
        else
            Observable.just(Optional.ofNullable(iziCoreNetwork.sessionToken))
                .map(SessionIdRequiredMapper)
                .switchMap { sessionToken ->
                    serviceProvider.getService(ChatApi::class.java).startChatSession(sessionToken)
                        .map(chatSessionIdConverter)
                }
                .doOnNext {
                    // Records the new session: the icon index is advanced, the id is stored, both
                    // timestamps get the same epoch-millisecond value and the counter starts again
                    // at 0.
                    commonAppPreferences.advanceChatIconIndex()
                    commonAppPreferences.chatSessionId = it
                    val now = Instant.now().toEpochMilli()
                    commonAppPreferences.chatSessionCreationDate = now
                    commonAppPreferences.chatSessionUpdateDate = now
                    commonAppPreferences.chatSessionMessagesSent = 0
                }
                .onErrorResumeNext { error ->
                    // 401/403 close the session, 209 signs the user out; the error is passed on in both cases
                    (error as? ServerException)?.let {
                        if (it.code == 401 || it.code == 403) {
                            return@onErrorResumeNext endSession().onErrorReturnItem(Unit)
                                .switchMap {
                                    Observable.error<String>(error)
                                }
                        } else if (it.code == 209) {
                            // Runs the reset use case with default params, ignores its items and
                            // its failure, and then re-raises the original error. The 209 thrown
                            // by SessionIdRequiredMapper also passes through this operator, so a
                            // missing session token leads here too.
                            return@onErrorResumeNext signOutUseCase(
                                GdprResetRequests.GdprResetParams()
                            ).cast(Any::class.java).onErrorReturnItem(Unit).switchMap {
                                Observable.error<String>(error)
                            }
                        }
                    }
                    Observable.error<String>(error)
                }

    // Fails with a 209 server error when no session token is available
    private object SessionIdRequiredMapper : Function<Optional<String>, String> {
        /**
         * The thrown exception surfaces as a stream error in map, reaching the onErrorResumeNext
         * below it in getSessionIdOrCreate.
         */
        @Throws(ServerException::class)
        override fun apply(it: Optional<String>) =
            if (it.isPresent) it.get() else throw ServerException(209)
    }
}
