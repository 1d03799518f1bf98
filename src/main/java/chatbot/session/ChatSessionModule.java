/*
 * Builds the chat feature's Dagger and Hilt bindings. Static providers create the chat repository
 * from its converters and the chatbot tracker. The nested ViewModels module uses those bindings to
 * build the two chat view models and puts each into Hilt's view-model map under its class key.
 * Keys puts the same classes into Hilt's key set, so the two nested modules have to stay in step.
 * The view models reach the repository only through use cases built here with new.
 */
package chatbot.session;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.analytics.impl.ChatbotTrackerImpl;
import app.cell3.StemCellFactory;
import app.chatbot.ChatBotController;
import app.chatbot.ChatViewModel;
import app.chat.mapper.AvailabilityConverter;
import app.chat.mapper.AvailabilitySlotConverter;
import app.chat.mapper.ChatHistoryConverter;
import app.chat.mapper.ChatMessageConverter;
import app.chat.mapper.ChatSessionIdConverter;
import app.chat.mapper.ChatStreamMessageConverter;
import app.chat.mapper.ChatTreeCategoryConverter;
import app.chat.mapper.ChatTreeConverter;
import app.chat.mapper.ContactHourConverter;
import app.chat.mapper.ContactMethodConverter;
import app.chat.mapper.ContactPageConverter;
import app.domain.ChatRepository;
import app.jalvevex.events.EventRelay;
import app.mapper.TimeRangeMapper;
import app.network.ApiServiceProvider;
import app.network.NetworkManager;
import app.repository3.ChatRepositoryImpl;
import app.tracking.UsageTracker;
import app.usecase2.GdprResetRequests;
import chat.ChatItemsUseCase;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.ChatbotTracker;
import com.soldania.feature.chatbot.ChatExpiredDialogFragment;
import com.soldania.feature.chatbot.ChatIdleDialogFragment;
import com.soldania.feature.chatbot.ChatKeepDialogFragment;
import com.soldania.feature.chatbot.android.dialog.ChatCategoryItemDialog;
import com.soldania.feature.chatbot.android.dialog.ChatCategoryPageBuilder;
import com.soldania.feature.showcase.config.ShowcasePageConfig;
import domain.GetChatHistoryUseCase;
import domain.GetChatTreeUseCase;
import domain.InitChatSessionUseCase;
import domain.SendChatMessageStreamingUseCase;
import format.LoggedMapper;
import text.TextSource;
import com.soldania.preference.CommonAppPreferences;
import feedback.message.UserMessenger;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The chat session: the server-backed chat repository (with its converters), the chatbot tracker,
 * the view model of the route "chatbot" that resumes, offers to keep or ends the stored session, and
 * the conversation's view model (route "chatbot/chat").
 */
@Module
public abstract class ChatSessionModule {

  /**
   * This provider has no scope annotation, so Dagger calls it each time a ChatRepository is
   * requested. Each view model below therefore gets its own repository and its own converter
   * objects.
   */
  @Provides
  static ChatRepository chatRepository(
      ApiServiceProvider serviceProvider,
      NetworkManager networkManager,
      CommonAppPreferences commonAppPreferences,
      GdprResetRequests signOutUseCase) {
    // The arguments are positional: the four injected services come first, then the six
    // converters. Some converters wrap inner ones: history wraps message, tree wraps category,
    // contact page wraps method and hour, and availability wraps slot and time range.
    return new ChatRepositoryImpl(serviceProvider, networkManager, commonAppPreferences, signOutUseCase,
        new ChatSessionIdConverter(),
        new ChatHistoryConverter(new ChatMessageConverter()),
        new ChatStreamMessageConverter(),
        new ChatTreeConverter(new ChatTreeCategoryConverter()),
        new ContactPageConverter(new ContactMethodConverter(), new ContactHourConverter()),
        new AvailabilityConverter(new AvailabilitySlotConverter(new TimeRangeMapper())));
  }

  /**
   * This is also unscoped, and both view models below request a tracker, so each of them gets a
   * separate ChatbotTrackerImpl.
   */
  @Provides
  static ChatbotTracker chatbotTracker(UsageTracker usageTracker, CommonAppPreferences commonAppPreferences) {
    return new ChatbotTrackerImpl(usageTracker, commonAppPreferences);
  }

  /**
   * Dagger calls static providers without a module instance, so this abstract class is never
   * instantiated.
   */
  @Module
  public abstract static class ViewModels {
    /** The build has no staging or QA flavour: the production session windows apply (20 min, 2 h). */
    @Provides
    @IntoMap
    @ClassKey(ChatSessionExpiryHandler.class)
    @HiltViewModelMap
    static ViewModel chatSessionExpiryHandler(
        EventRelay.Factory uiEventStreamFactory,
        NavigationStream navigationStream,
        UserMessenger headsUpEventStream,
        CommonAppPreferences commonAppPreferences,
        DeepLinkFactory deepLinkFactory,
        ChatRepository chatRepository,
        ChatbotTracker tracker) {
      // The handler reaches the repository only through the ChatItemsUseCase built here, and it
      // gets its own new ChatIdleDialogFragment.
      return new ChatSessionExpiryHandler(uiEventStreamFactory, false, false, navigationStream, headsUpEventStream,
          commonAppPreferences, deepLinkFactory, new ChatIdleDialogFragment(), new ChatItemsUseCase(chatRepository),
          tracker);
    }

    /** The conversation of the route "chatbot/chat": the session's history or a new session, its categories and streamed answers. */
    @Provides
    @IntoMap
    @ClassKey(ChatViewModel.class)
    @HiltViewModelMap
    static ViewModel chatViewModel(
        SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper,
        NavigationStream navigationStream,
        UserMessenger headsUpStream,
        StemCellFactory.Dependencies cellBuilderDependencies,
        ChatRepository chatRepository,
        CommonAppPreferences commonAppPreferences,
        ShowcasePageConfig.ShowcasePageConfigBuilder configFactory,
        DeepLinkFactory deepLinkFactory,
        TextSource textSource,
        ChatbotTracker tracker) {
      // All five use cases wrap the same chatRepository argument, so they act on one repository
      // instance. The keep and expired dialogs are built once per view model. The lambda builds a
      // new ChatCategoryItemDialog, with a new page builder, each time it is called with a
      // category. cellBuilderDependencies goes to both the controller and the page builder.
      return new ChatViewModel(savedStateHandle, uiEventStreamFactory, errorMessageMapper, navigationStream,
          headsUpStream, new ChatBotController(cellBuilderDependencies), new InitChatSessionUseCase(chatRepository),
          new GetChatHistoryUseCase(chatRepository), new GetChatTreeUseCase(chatRepository),
          new SendChatMessageStreamingUseCase(chatRepository), new ChatItemsUseCase(chatRepository),
          commonAppPreferences, new ChatKeepDialogFragment(), new ChatExpiredDialogFragment(),
          category -> new ChatCategoryItemDialog(new ChatCategoryPageBuilder(cellBuilderDependencies), configFactory,
              tracker, category),
          deepLinkFactory, textSource, tracker);
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    /**
     * Hilt's view-model factory checks this key set for a class before taking that class's
     * provider from the ViewModels map. An entry in ViewModels with no matching key here is not
     * created through that map.
     */
    @Provides
    @IntoMap
    @ClassKey(ChatSessionExpiryHandler.class)
    @HiltViewModelMap.KeySet
    static boolean chatSessionExpiryHandler() {
      // The value is always true; the entry counts through its class key.
      return true;
    }

    /**
     * This must carry the same class key as the chatViewModel provider in ViewModels.
     */
    @Provides
    @IntoMap
    @ClassKey(ChatViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean chatViewModel() {
      return true;
    }
  }
}
