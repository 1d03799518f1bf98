/*
 * Runs the chatbot screen. It loads either the saved conversation or a fresh session, shows a
 * category tree while nothing has been said, streams each user question and the bot's reply, and
 * maps chat actions to deep links. Every UI event goes through `uiEventStream`. The view model
 * also posts its own `InputMessage` and `MessageReceived` events back into that relay, and
 * replayed streams fold those events into state. The three LiveData cells combine those streams
 * with `stateStream()`. They are lazy so that the streams declared below them are already
 * initialized when the view first reads them.
 */
package app.chatbot

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.navOptions
import app.chat2.ChatEvent
import com.soldania.core.data.model.chat.ChatAction
import com.soldania.core.data.model.chat.ChatMessage
import com.soldania.core.data.model.cv.CvReviewSource
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.core.network.model.exception.ServerException
import com.soldania.R as ResourcesR
import com.soldania.feature.analytics.feature.ChatbotTracker
import com.soldania.feature.chatbot.ChatExpiredDialogFragment
import com.soldania.feature.chatbot.ChatKeepDialogFragment
import com.soldania.feature.chatbot.R
import com.soldania.feature.chatbot.android.dialog.ChatCategoryItemDialog
import com.soldania.feature.chatbot.chat.ChatDataPage
import com.soldania.feature.chatbot.chat.MessageGroup
import com.soldania.preference.CommonAppPreferences
import app.time.dateFromMillis
import domain.GetChatHistoryUseCase
import domain.GetChatTreeUseCase
import domain.InitChatSessionUseCase
import domain.SendChatMessageStreamingUseCase
import chat.domain.StopChatSessionUseCase
import app.jalvevex.events.EventRelay
import feedback.message.UserMessenger
import format.LoggedMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.jvm.optionals.getOrNull
import kotlin.random.Random
import app.extensions.toLiveData
import rx.extensions.disposableConsumer
import rx.extensions.isAbsent
import rx.extensions.mapToOptional as toOptional
import rx.extensions.startWithEmptyOptional as startWithAbsent
import text.TextSource
import app.uimodel.EditableFieldModel as ChatInputCell
import cell.ChatCategoriesCell as CategoriesCell
import usecase.invoke as toObservable
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel

class ChatViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val navigationStream: NavigationStream,
    private val headsUpStream: UserMessenger,
    private val pageBuilder: ChatBotController,
    private val initChatSessionUseCase: InitChatSessionUseCase,
    private val getChatHistoryUseCase: GetChatHistoryUseCase,
    private val getChatTreeUseCase: GetChatTreeUseCase,
    private val sendChatMessageStreamingUseCase: SendChatMessageStreamingUseCase,
    private val stopChatSessionUseCase: StopChatSessionUseCase,
    private val commonAppPreferences: CommonAppPreferences,
    private val chatKeepDialogFragment: ChatKeepDialogFragment,
    private val chatExpiredDialogFragment: ChatExpiredDialogFragment,
    private val chatCategoryItemDialogFactory: ChatCategoryItemDialog.ChatCategoryItemDialogFactory,
    private val deepLinkFactory: DeepLinkFactory,
    private val textSource: TextSource,
    private val tracker: ChatbotTracker
) : StateViewModel() {

    /**
     * Comes from the navigation arguments. When true, the saved history is fetched. When false, a
     * new session is initialized and only the greeting is shown.
     */
    private val sessionExists = ChatBotChatFragmentArgs.fromSavedStateHandle(savedStateHandle).useHistory
    /**
     * One relay carries both the view's events and the events this class posts itself, such as
     * cleared input and message updates.
     */
    val uiEventStream = uiEventStreamFactory.create()

    /**
     * Lazy because `pageStream` is declared further down. A non-lazy initializer here would read
     * that field before it is assigned.
     */
    val pageCells: LiveData<List<Any>> by lazy(LazyThreadSafetyMode.NONE) {
        val initialValue: List<Any>? = null
        val source = pageStream.toLiveData()
        if (initialValue != null) {
            MediatorLiveData<List<Any>>().apply {
                value = initialValue
                addSource(source) { value = it }
            }
        } else {
            source
        }
    }

    val inputCell: LiveData<Optional<ChatInputCell>> by lazy(LazyThreadSafetyMode.NONE) {
        val initialValue: Optional<ChatInputCell>? = null
        // `combineLatest` emits only after all three sources have emitted. `inputStateStream`
        // emits its seed at once, so the input cell first appears when the chat data has loaded.
        val source = Observable.combineLatest(
            inputStateStream,
            chatDataStream,
            stateStream()
        ) { messageData, data, state ->
            Optional.of<ChatInputCell>(
                pageBuilder.buildChatCell {
                    // Passes, in order: whether a send or a load is running, whether there are no
                    // categories, the force-clear flag and the current text.
                    addTextField(
                        state.isSending || state.isLoading,
                        data.categories.isEmpty(),
                        messageData.second,
                        messageData.first
                    )
                }
            )
        }.toLiveData()
        if (initialValue != null) {
            MediatorLiveData<Optional<ChatInputCell>>().apply {
                value = initialValue
                addSource(source) { value = it }
            }
        } else {
            source
        }
    }

    val categoriesCell: LiveData<Optional<CategoriesCell>> by lazy(LazyThreadSafetyMode.NONE) {
        val initialValue: Optional<CategoriesCell>? = null
        // `categoryItemClickedStream` starts with false and `messageGroupsStream` starts with an
        // empty list. So this cell depends only on the chat data arriving.
        val source = Observable.combineLatest(
            chatDataStream,
            categoryItemClickedStream,
            messageGroupsStream
        ) { data, clickItem, message ->
            // Categories are only offered until the user picked one or started chatting
            if (data.categories.isNotEmpty() && !clickItem && message.isEmpty()) {
                Optional.of<CategoriesCell>(pageBuilder.buildChatCell { addCategories(data.categories) })
            } else {
                Optional.empty()
            }
        }.toLiveData()
        if (initialValue != null) {
            MediatorLiveData<Optional<CategoriesCell>>().apply {
                value = initialValue
                addSource(source) { value = it }
            }
        } else {
            source
        }
    }

    /**
     * Emits false first, then true on the first category item click. `distinctUntilChanged` keeps
     * it at a single true, so once an item is picked the categories stay hidden for the life of
     * the view model. `replay(1)` gives late subscribers the current flag. The connection is
     * handed to `disposables`.
     */
    private val categoryItemClickedStream: Observable<Boolean> = uiEventStream.events
        .filter { it is ChatEvent.CategoryItemClick }
        .throttleFirst(500L, TimeUnit.MILLISECONDS)
        .map { true }
        .startWithItem(false)
        .observeOn(Schedulers.computation())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * Each `Refresh`, including the one injected at start, triggers a load; `switchMap` drops a
     * load that is still running. A bot greeting with a random id is always put first, so
     * `history` has at least one entry. Errors pass through `reportContentLoadingState` and then
     * `retryWhen`, which waits for a `RetryLoadClick` and resubscribes. The resubscription replays
     * the initial `Refresh`, so a retry is a full reload. `replay(1)` keeps the last page for the
     * other streams.
     */
    private val chatDataStream: Observable<ChatDataPage> = uiEventStream.events
        .filter { it is ChatEvent.Refresh }
        .startWithItem(ChatEvent.Refresh)
        .switchMap {
            if (sessionExists) {
                getChatHistoryUseCase.toObservable()
                    .map { it.history }
            } else {
                initChatSessionUseCase.toObservable()
                    .map { emptyList<ChatMessage>() }
            }
        }.map { chatHistory ->
            ChatDataPage(
                iconIndex = commonAppPreferences.chatIconIndex,
                creationDate = dateFromMillis(commonAppPreferences.chatSessionCreationDate),
                history = listOf(
                    ChatMessage(
                        "FirstMessage_${Random.nextInt()}",
                        textSource.getString(
                            ResourcesR.string.chatbot_history_first_message
                        ),
                        ChatMessage.Type.BOT,
                        Date()
                    )
                ).plus(chatHistory)
            )
        }
        .switchMap { chatDataModel ->
            // Without history the category tree is shown instead
            if (chatDataModel.history.size <= 1) {
                // A size of one means only the greeting is present. For example, a new session
                // gives `[greeting]` and fetches the tree. Categories without items are dropped,
                // so an empty category never becomes a button.
                getChatTreeUseCase.toObservable().map { tree ->
                    chatDataModel.copy(
                        categories = tree.categories.filter { it.items.isNotEmpty() }
                    )
                }
            } else {
                // The history already holds a conversation, so the tree is not requested.
                Observable.just(chatDataModel)
            }
        }
        .observeOn(Schedulers.computation())
        .doOnNext { model ->
            tracker.trackSessionHistory(
                sessionExists,
                model.categories.map { it.id }
            )
        }
        .doOnError { throwable ->
            if (throwable is ServerException
                && (throwable.code == 401 || throwable.code == 403)
            ) {
                // A 401 or 403 opens the expired dialog. The error still continues downstream, so
                // the loading state reports it and the retry logic can take over.
                navigationStream.postEvent(NavigationEvent.showDialog(chatExpiredDialogFragment))
            }
        }
        .reportContentLoadingState(
            errorMessageMapper = errorMessageMapper
        )
        .let { stream ->
            val retryEvents = uiEventStream.events
            // Reload once the user asks for a retry
            stream.retryWhen { errors ->
                errors.flatMap { retryEvents.filter { event -> event is ChatEvent.RetryLoadClick } }
            }
        }
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * Folds every `MessageReceived` event into the list of conversation groups, starting from an
     * empty list. The single scheduler makes each scan step run one at a time, in the order the
     * events arrive.
     */
    private val messageGroupsStream: Observable<List<MessageGroup>> = uiEventStream.events
        .filter { it is ChatEvent.MessageReceived }
        .map { it as ChatEvent.MessageReceived }
        .observeOn(Schedulers.single())
        .scan(emptyList<MessageGroup>()) { list, event ->
            val indexToUpdate = list.indexOfFirst {
                // A group is matched by its user message id. Each streamed update for the same
                // question therefore replaces its entry instead of adding a new one.
                it.message.id == event.messageGroup.message.id
            }
            replaceOrAppendMessage(list, indexToUpdate, event.messageGroup)
        }
        .subscribeOn(Schedulers.computation())
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * Both sources are wrapped in `Optional` and start absent. This makes the page emit right
     * away, showing the loader before any data exists. `distinctUntilChanged` skips a rebuild when
     * the new cell list equals the previous one.
     */
    private val pageStream: Observable<List<Any>> = Observable.combineLatest(
        chatDataStream.toOptional().startWithAbsent(),
        messageGroupsStream.toOptional().startWithAbsent(),
        stateStream(),
        this::buildPage
    )
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * Holds only the latest text and force-clear flag, starting at `("", false)`. For example,
     * typing "hi" gives `("hi", false)`. After a send, the posted `InputMessage("", true)` gives
     * `("", true)`.
     */
    private val inputStateStream: Observable<Pair<String, Boolean>> = uiEventStream.events
        .filter { it is ChatEvent.InputMessage }
        .map { it as ChatEvent.InputMessage }
        .observeOn(Schedulers.single())
        .scan("" to false) { _, event -> event.value to event.forceClear }
        .subscribeOn(Schedulers.computation())
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * Runs after all property initializers above, so every stream exists before `bindEvents`
     * subscribes to them.
     */
    init {
        bindEvents()
    }

    /**
     * Builds the page with a fixed priority: a load error first, then the loader, then the
     * conversation. The saved history comes first, followed by the groups from this screen
     * session.
     */
    private fun buildPage(
        chatDataPageOptional: Optional<ChatDataPage>,
        messageGroupsOptional: Optional<List<MessageGroup>>,
        state: SubmitUiModel,
    ): List<Any> {
        // Missing chat data counts as loading, even if the reported state is not loading. For
        // example, the page shows the loader until the first load succeeds.
        val isLoading = state.isLoading || chatDataPageOptional.isAbsent()
        return pageBuilder.build {
            if (state.hasContentLoadingError) {
                createMessageState(state.contentLoadingErrorMessage)
            } else if (isLoading) {
                loaderCell()
            } else {
                // `get()` is reached only when data is present, because `isLoading` already covers
                // the absent case.
                val chatDataModel = chatDataPageOptional.get()
                // Groups may be absent or empty. In that case only the history is drawn.
                val messageGroups = messageGroupsOptional.getOrNull()
                addDate(chatDataModel.creationDate)
                chatDataModel.history.forEach { message ->
                    addMessage(message, chatDataModel.iconIndex)
                }
                if (!messageGroups.isNullOrEmpty()) {
                    messageGroups.forEach { messageGroup ->
                        addMessage(messageGroup.message, chatDataModel.iconIndex)

                        // The bot answer is shown once it has some text
                        val botMessage = messageGroup.botMessage
                        if (botMessage != null && botMessage.message.isNotEmpty()) {
                            addMessage(botMessage, chatDataModel.iconIndex)
                        }

                        // A loader is drawn below the group while its reply is still being
                        // streamed.
                        if (messageGroup.displayLoading) {
                            addLoader(chatDataModel.iconIndex)
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates the user message with a random `User_` id, which becomes the key for all later
     * updates to this group. It then starts the streaming request. Every state of the group,
     * including the first, is forwarded as a `MessageReceived` event.
     */
    private fun sendUserMessage(messageSent: String) {
        val messageGroup = MessageGroup(
            message = ChatMessage(
                "User_${Random.nextInt()}",
                messageSent,
                ChatMessage.Type.USER,
                Date()
            )
        )
        // `reportSendingState` wraps the request, and its state is what `inputCell` reads as
        // `isSending`.
        sendChatMessageStreamingUseCase(messageSent)
            .observeOn(Schedulers.single())
            .reportSendingState()
            .doOnSubscribe {
                // This runs on subscription, before any reply chunk. The question is therefore
                // already listed when the bot's text starts to arrive.
                tracker.trackChatOpen()
                // The force flag makes the field clear itself, and the send button would otherwise
                // still read the old text.
                uiEventStream.postEvent(ChatEvent.InputMessage("", true))
                uiEventStream.postEvent(ChatEvent.MessageReceived(messageGroup))
            }
            // Streamed chunks are appended to the bot answer until a complete message replaces it
            .scan(messageGroup) { acc, botMessage ->
                val currentBotMessage = acc.botMessage
                // Each step copies the original `messageGroup` and carries over only the current
                // bot message. `scan` also emits that seed first, so the question is forwarded
                // again without a reply. A partial chunk is appended: "Hel" and then "lo" give
                // "Hello", and the first chunk is used as it is.
                if (!botMessage.isFullResponse) {
                    val currentText = currentBotMessage?.message ?: ""
                    messageGroup.copy(
                        botMessage = currentBotMessage?.copy(message = currentText + botMessage.message) ?: botMessage,
                        displayLoading = botMessage.isLoading
                    )
                } else {
                    // A complete response replaces whatever text was built up from the chunks.
                    messageGroup.copy(
                        botMessage = botMessage,
                        displayLoading = botMessage.isLoading
                    )
                }
            }
            .subscribeOn(Schedulers.computation())
            .subscribeBy(
                onError = {
                    handleSendError(
                        throwable = it,
                        messageGroup = messageGroup
                    )
                },
                onNext = {
                    forwardBotMessage(it)
                }
            ).addTo(disposables)
    }

    /**
     * Sends the group again without a reply or loader. The question stays in the list, and any
     * partial answer and the spinner are removed.
     */
    private fun handleSendError(
        throwable: Throwable,
        messageGroup: MessageGroup
    ) {
        uiEventStream.postEvent(
            ChatEvent.MessageReceived(
                messageGroup.copy(botMessage = null, displayLoading = false)
            )
        )
        // The error is shown globally in every case. A 401 or 403 also opens the expired dialog.
        headsUpStream.postErrorGlobalMessage(throwable)
        if (throwable is ServerException
            && (throwable.code == 401 || throwable.code == 403)
        ) {
            navigationStream.postEvent(NavigationEvent.showDialog(chatExpiredDialogFragment))
        }
    }

    /**
     * Goes back through the relay, so `messageGroupsStream` replaces the group by its id.
     */
    private fun forwardBotMessage(botMessage: MessageGroup) {
        uiEventStream.postEvent(ChatEvent.MessageReceived(botMessage))
    }

    /**
     * Every subscription here is added to `disposables`. Most handlers throttle to one event per
     * 500 ms to ignore double taps.
     */
    private fun bindEvents() {
        // Sends the text currently typed in the input
        uiEventStream.events
            .filter { it is ChatEvent.SendMessageClick }
            .withLatestFrom(inputStateStream) { _, message -> message.first }
            .subscribeBy(
                onError = headsUpStream::postErrorGlobalMessage,
                onNext = { messageSent -> sendUserMessage(messageSent) }
            ).addTo(disposables)

        // Back press asks to keep the session when there is a conversation, otherwise stops it
        uiEventStream.events
            .filter { it is ChatEvent.BackPressed }
            .map { it as ChatEvent.BackPressed }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(
                chatDataStream.toOptional().startWithAbsent(),
                messageGroupsStream.toOptional().startWithAbsent(),
                stateStream()
            ) { _, dataOptional, messageOptional, state ->
                Triple(dataOptional, messageOptional, state)
            }
            .subscribeBy(
                onNext = { (dataOptional, messageOptional, state) ->
                    val chatDataModel = dataOptional.getOrNull()
                    val messageGroups = messageOptional.getOrNull()
                    if (!state.hasContentLoadingError && chatDataModel != null && messageGroups != null &&
                        (chatDataModel.history.size > 1 || messageGroups.isNotEmpty())
                    ) {
                        // The keep dialog appears only when loading did not fail and there is a
                        // conversation. That means saved history beyond the greeting, or at least
                        // one group sent on this screen.
                        navigationStream.postEvent(NavigationEvent.showDialog(chatKeepDialogFragment))
                    } else {
                        // With no conversation, or a failed load, the session is stopped without
                        // asking.
                        requestSessionExit()
                    }
                }
            ).addTo(disposables)

        // Keep dialog
        uiEventStream.events
            .filter { it is ChatEvent.KeepChatClick }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                // Keeping the session only closes the screen. Resetting stops the session on the
                // server first.
                if (it is ChatEvent.KeepChatClick) {
                    val clickAction =
                        if (it.onKeep) ChatbotTracker.DialogAction.KEEP_SESSION else ChatbotTracker.DialogAction.RESET_SESSION
                    tracker.trackDialogAction(clickAction)
                    if (it.onKeep) {
                        navigationStream.postEvent(NavigationEvent.close())
                    } else {
                        requestSessionExit()
                    }
                }
            }.addTo(disposables)

        // Expired dialog
        uiEventStream.events
            .filter { it is ChatEvent.ExpiredChatClick }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                // Closes the screen without stopping the session.
                if (it is ChatEvent.ExpiredChatClick) {
                    navigationStream.postEvent(NavigationEvent.close())
                }
            }.addTo(disposables)

        // Category events
        uiEventStream.events
            .filter { it is ChatEvent.CategoryClick }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                if (it is ChatEvent.CategoryClick) {
                    // A new dialog is made for each tap, holding the tapped category's items.
                    val dialog = chatCategoryItemDialogFactory.create(it.category)
                    navigationStream.postEvent(NavigationEvent.showDialog(dialog))
                }
            }.addTo(disposables)

        // Category item events
        uiEventStream.events
            .filter { it is ChatEvent.CategoryItemClick }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                if (it is ChatEvent.CategoryItemClick) {
                    // The item's question is sent like typed text. The same click also flips
                    // `categoryItemClickedStream`, which hides the categories.
                    sendUserMessage(it.item.question)
                }
            }.addTo(disposables)

        // Action events
        uiEventStream.events
            .filter { it is ChatEvent.ActionClick }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                if (it is ChatEvent.ActionClick) {
                    // The tracker records the action name before the deep link is built.
                    tracker.trackMessageSent(it.chatAction.name)
                    // The `when` is used as an expression, so every `ChatAction` value must map to
                    // a link, or the code will not compile.
                    val deepLink = when (it.chatAction) {
                        ChatAction.MISSION_SEARCH -> deepLinkFactory.newMissionSearchDeepLink()
                        ChatAction.MISSION_MY_APPLICATION -> deepLinkFactory.buildMyApplications()
                        ChatAction.MISSION_MY_MISSION -> deepLinkFactory.buildMyMissions()
                        ChatAction.CONTRACTS -> deepLinkFactory.buildContracts()
                        ChatAction.FINANCE_SALARY_ESTIMATION -> deepLinkFactory.newSalaryEstimationDeepLink()
                        ChatAction.FINANCE_PAYSLIPS -> deepLinkFactory.buildPayslipList()
                        ChatAction.FINANCE_TIMESHEETS -> deepLinkFactory.buildTimesheets()
                        ChatAction.FINANCE_CET -> deepLinkFactory.newCetDeepLink()
                        ChatAction.FINANCE_CASH_ADVANCES -> deepLinkFactory.buildCashAdvances()
                        ChatAction.FINANCE_REIMBURSEMENTS -> deepLinkFactory.buildReimbursements()
                        ChatAction.MY_ACCOUNT_INFO -> deepLinkFactory.buildAccountInfo()
                        ChatAction.MY_ACCOUNT_PREFERENCES -> deepLinkFactory.buildSettingsHome()
                        ChatAction.MY_ACCOUNT_CV -> deepLinkFactory.newResumeReviewDetailDeepLink(
                            CvReviewSource.PROFILE
                        )

                        ChatAction.MY_ACCOUNT_CERTIFICATES -> deepLinkFactory.newCertificatesDeepLink()
                        ChatAction.MY_ACCOUNT_DOCUMENTS -> deepLinkFactory.buildDocuments()
                        ChatAction.MY_ACCOUNT_SECURITY_TRAININGS -> deepLinkFactory.buildSecurityTrainings()
                        ChatAction.ABSENCE -> deepLinkFactory.buildAbsence()
                        ChatAction.LATE -> deepLinkFactory.buildLateness()
                        ChatAction.ESCALATION -> deepLinkFactory.newContactHomeDeepLink()
                    }
                    // Leaving the chat removes it from the back stack, except for escalation
                    if (it.chatAction != ChatAction.ESCALATION) {
                        deepLink.withNavigatorOptions(
                            navOptions {
                                popUpTo(R.id.chatbotFragment) {
                                    inclusive = true
                                }
                            }
                        )
                    }
                    // Posted for every action. Escalation keeps the chat on the back stack.
                    navigationStream.postDeepLinkRequest(deepLink)
                }
            }.addTo(disposables)
    }

    /**
     * The stop request runs under `trackLoading`. The screen closes only after it completes. On
     * failure a message is shown and the user stays in the chat.
     */
    private fun requestSessionExit() {
        trackLoading(stopChatSessionUseCase.toObservable())
            .subscribeBy(
                onError = headsUpStream::postErrorGlobalMessage,
                onComplete = { navigateToExit() }
            ).addTo(disposables)
    }

    private fun navigateToExit() {
        // Logged with the `EXIT` origin before the close is posted.
        tracker.trackSessionExpire(ChatbotTracker.SessionExpireOrigin.EXIT)
        val event = NavigationEvent.close()
        navigationStream.postEvent(event)
    }

    /**
     * Never changes the given list; it returns a copy or a new list. This matters because the
     * previous list is the replayed state of `messageGroupsStream`. An index of -1 means no group
     * matched, so the item is appended.
     */
    private fun replaceOrAppendMessage(
        list: List<MessageGroup>,
        indexToUpdate: Int,
        item: MessageGroup,
    ): List<MessageGroup> {
        return if (indexToUpdate != -1) {
            list.toMutableList().apply {
                set(indexToUpdate, item)
            }
        } else {
            list + item
        }
    }
}
