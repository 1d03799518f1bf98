/*
 * Backs the contact call dialog. It reads the chatbot-bypass flag from saved state and builds a
 * CALL contact request from it. callResult maps each emission to true after tracking a session
 * expiry with origin ESCALATION, and turns an error into a single false. chatbotLiveData emits a
 * single cell list of default cells.
 */
package contact.call

import androidx.lifecycle.SavedStateHandle
import app.cell3.ConcreteCellListBuilder
import com.soldania.core.data.model.SoldaniaConfig
import com.soldania.core.data.model.chat.ContactMessageRequest
import com.soldania.core.data.model.chat.ContactMethod
import com.soldania.feature.analytics.feature.ChatbotTracker
import contactend.ContactEndUseCase
import io.reactivex.rxjava3.core.Observable
import app.extensions.toLiveData
import common.state.reporting.StateViewModel

class ContactCallViewModel(
    savedStateHandle: SavedStateHandle,
    contactEndUseCase: ContactEndUseCase,
    private val config: SoldaniaConfig,
    private val defaultPageBuilder: ConcreteCellListBuilder,
    private val tracker: ChatbotTracker,
) : StateViewModel() {

    /**
     * @see ContactCallDialogFragmentArgs.hasBypassedChatbot
     */
    private val bypassedChatbot = ContactCallDialogFragmentArgs.fromSavedStateHandle(savedStateHandle).hasBypassedChatbot

    /**
     * The use case is invoked as soon as the view model is constructed, while the LiveData
     * wrappers below are only created on first access.
     */
    private val callResult = contactEndUseCase(
        ContactMessageRequest(
            contactMethod = ContactMethod.ContactMethodType.CALL,
            hasBypassedChatbot = bypassedChatbot,
        ),
    )
        .doOnNext { tracker.trackSessionExpire(ChatbotTracker.SessionExpireOrigin.ESCALATION) }
        .map { true }
        .onErrorReturnItem(false)

    /**
     * The lazy value is built without locking, so first access is expected from a single thread.
     */
    val callStatusLiveData by lazy(LazyThreadSafetyMode.NONE) {
        callResult.toLiveData()
    }

    val chatbotLiveData by lazy(LazyThreadSafetyMode.NONE) {
        Observable.just(defaultPageBuilder.buildCells { addDefaultCells() }).toLiveData()
    }

    val configId: String get() = config.csPhone
}
