package app.repository3

import app.api.ChatApi
import app.domain.ChatRepository
import app.network.ApiServiceProvider
import app.network.NetworkManager
import app.usecase2.GdprResetRequests
import com.soldania.core.data.model.chat.ContactMessageRequest
import com.soldania.core.network.model.exception.ServerException
import com.soldania.feature.network.service.request.chat.ContactEndRequest
import com.soldania.feature.network.service.request.chat.WorkerCallRegisterRequest
import com.soldania.feature.network.service.request.chat.WorkerCallRequestSlotGetRequest
import com.soldania.feature.network.service.request.chat.WorkerContactListGetRequest
import com.soldania.preference.CommonAppPreferences
import format.LoggedMapper
import java.time.Instant
import java.util.Optional
import wr.k_2

class ChatRepositoryImpl(
    private val serviceProvider: ApiServiceProvider,
    private val iziCoreNetwork: NetworkManager,
    private val commonAppPreferences: CommonAppPreferences,
    private val signOutUseCase: GdprResetRequests,
    private val chatSessionIdConverter: LoggedMapper,
    private val chatHistoryConverter: LoggedMapper,
    private val chatMessageStreamingConverter: LoggedMapper,
    private val chatTreeConverter: LoggedMapper,
    private val contactPageConverter: LoggedMapper,
    private val requestSlotListConverter: LoggedMapper
) : ChatRepository {
    override fun getContactList(): k_2<*> =
        serviceProvider.getService(ChatApi.WorkerHelpCenterApi::class.java)
            .getWorkerHelpContacts(WorkerContactListGetRequest())
            .h0(contactPageConverter)

    override fun requestContactEnd(request: ContactMessageRequest): k_2<*> =
        serviceProvider.getService(ChatApi.WorkerHelpCenterApi::class.java)
            .saveWorkerHelpCallRequest(
                ContactEndRequest(
                    request
                )
            )

    /**
     * Both history and tree requests need a chat session id, so one is created first when none is
     * stored.
     */
    override fun getChatHistory(): k_2<*> =
        getSessionIdOrCreate().S0 {
            serviceProvider.getService(ChatApi::class.java).getChatCategories(it)
                .h0(chatTreeConverter)
        }

    override fun getChatTree(): k_2<*> =
        getSessionIdOrCreate().S0 {
            serviceProvider.getService(ChatApi::class.java).getChatHistory(it)
                .h0(chatHistoryConverter)
        }

    override fun registerWorkerCall(): k_2<*> =
        serviceProvider.getService(ChatApi.WorkerHelpCenterApi::class.java)
            .registerWorkerHelpCall(WorkerCallRegisterRequest())

    override fun getRequestSlots(): k_2<*> =
        serviceProvider.getService(ChatApi.WorkerHelpCenterApi::class.java)
            .getWorkerHelpCallSlots(WorkerCallRequestSlotGetRequest())
            .h0(requestSlotListConverter)

    override fun endChat(request: ContactMessageRequest): k_2<*> =
        serviceProvider.getService(ChatApi.WorkerHelpCenterApi::class.java)
            .sendWorkerHelpEmail(
                ContactEndRequest(
                    request
                )
            )

    /**
     * The session id is resolved (or created) before the stream is opened, so every streamed
     * message belongs to that stored session.
     */
    override fun sendMessage(message: String): k_2<*> =
        getSessionIdOrCreate().S0 { session ->
            serviceProvider.getService(ChatApi::class.java).openChatSse(session, message)
                .h0(chatMessageStreamingConverter)
                .O { chatMessage ->
                    commonAppPreferences.chatSessionUpdateDate = chatMessage.date.time
                    // Counts each message emitted by the stream. It is reset to 0 only when a new
                    // session is created, not by clearPreferences.
                    commonAppPreferences.chatSessionMessagesSent = commonAppPreferences.chatSessionMessagesSent + 1
                }
                .u0 { error ->
                    // On 401/403 the session is closed before the error is passed on
                    (error as? ServerException)?.let {
                        // On 401 or 403 the stored session is ended and local state cleared, then
                        // the original error is emitted again instead of a value.
                        if (it.code == 401 || it.code == 403) {
                            return@u0 endSession().x0(Unit)
                                .S0 {
                                    k_2.S<Any>(error)
                                }
                        }
                    }
                    // Any other error, including non-server ones, is passed on unchanged.
                    k_2.S<Any>(error)
                }
        }

    override fun endSession(): k_2<Unit> {
        // An empty id means no session, so the server is contacted only when one is stored.
        if (commonAppPreferences.chatSessionId.isNotEmpty())
            return serviceProvider.getService(ChatApi::class.java)
                .closeChatSession(commonAppPreferences.chatSessionId)
                .O { clearPreferences() }
                .M { clearPreferences() }
        // With nothing to close, local state is still reset and the call completes at once with
        // Unit.
        clearPreferences()
        return k_2.g0(Unit)
    }

    override fun closeChatSession(request: ContactMessageRequest): k_2<*> {
        // Same rule as endSession: with no stored id the server is skipped and only local state is
        // reset.
        if (commonAppPreferences.chatSessionId.isNotEmpty())
            return serviceProvider.getService(ChatApi::class.java).endChatSession(
                commonAppPreferences.chatSessionId, ContactEndRequest(
                    request
                )
            )
                .O { clearPreferences() }
                .M { clearPreferences() }
        clearPreferences()
        return k_2.g0(Unit)
    }

    /**
     * An empty id is the "no session" marker checked by getSessionIdOrCreate, endSession and
     * closeChatSession.
     */
    private fun clearPreferences() {
        commonAppPreferences.chatSessionId = ""
        commonAppPreferences.chatSessionUpdateDate = 0
        commonAppPreferences.chatSessionCreationDate = 0
    }

    /**
     * A stored id is reused as is. Otherwise the network session token is required, and a missing
     * token raises ServerException(209), the same code that triggers sign-out below.
     */
    override fun getSessionIdOrCreate(): k_2<String> =
        if (commonAppPreferences.chatSessionId.isNotEmpty())
            k_2.g0(commonAppPreferences.chatSessionId)
        else
            k_2.g0(Optional.ofNullable(iziCoreNetwork.sessionToken))
                .h0(SessionIdRequiredMapper)
                .S0 { sessionToken ->
                    serviceProvider.getService(ChatApi::class.java).startChatSession(sessionToken)
                        .h0(chatSessionIdConverter)
                }
                .O {
                    // A new session starts with creation and update dates set to the same instant
                    // and a message count of 0.
                    commonAppPreferences.advanceChatIconIndex()
                    commonAppPreferences.chatSessionId = it
                    val now = Instant.now().toEpochMilli()
                    commonAppPreferences.chatSessionCreationDate = now
                    commonAppPreferences.chatSessionUpdateDate = now
                    commonAppPreferences.chatSessionMessagesSent = 0
                }
                .u0 { error ->
                    // 401/403 close the session, 209 signs the user out; the error is passed on in both cases
                    (error as? ServerException)?.let {
                        // The error is emitted only after endSession has finished.
                        if (it.code == 401 || it.code == 403) {
                            return@u0 endSession().x0(Unit)
                                .S0 {
                                    k_2.S<String>(error)
                                }
                        } else if (it.code == 209) {
                            // The sign-out runs before the 209 error is emitted again.
                            return@u0 signOutUseCase(
                                GdprResetRequests.GdprResetParams()
                            ).x0(Unit).S0 {
                                k_2.S<String>(error)
                            }
                        }
                    }
                    k_2.S<String>(error)
                }

    // Fails with a 209 server error when no session token is available
    private object SessionIdRequiredMapper : zr.k_2<Optional<String>, String> {
        @Throws(ServerException::class)
        override fun apply(it: Optional<String>) =
            if (it.isPresent) it.get() else throw ServerException(209)
    }
}
