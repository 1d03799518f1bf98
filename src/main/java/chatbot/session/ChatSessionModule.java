package chatbot.session;

import androidx.lifecycle.ViewModel;

import app.analytics.impl.ChatbotTrackerImpl;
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
import com.soldania.feature.chatbot.ChatIdleDialogFragment;
import com.soldania.preference.CommonAppPreferences;
import feedback.message.UserMessenger;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The chat session: the server-backed chat repository (with its converters), the chatbot tracker,
 * and the view model of the route "chatbot" that resumes, offers to keep or ends the stored session.
 */
@Module
public abstract class ChatSessionModule {

  @Provides
  static ChatRepository chatRepository(
      ApiServiceProvider serviceProvider,
      NetworkManager networkManager,
      CommonAppPreferences commonAppPreferences,
      GdprResetRequests signOutUseCase) {
    return new ChatRepositoryImpl(serviceProvider, networkManager, commonAppPreferences, signOutUseCase,
        new ChatSessionIdConverter(),
        new ChatHistoryConverter(new ChatMessageConverter()),
        new ChatStreamMessageConverter(),
        new ChatTreeConverter(new ChatTreeCategoryConverter()),
        new ContactPageConverter(new ContactMethodConverter(), new ContactHourConverter()),
        new AvailabilityConverter(new AvailabilitySlotConverter(new TimeRangeMapper())));
  }

  @Provides
  static ChatbotTracker chatbotTracker(UsageTracker usageTracker, CommonAppPreferences commonAppPreferences) {
    return new ChatbotTrackerImpl(usageTracker, commonAppPreferences);
  }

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
      return new ChatSessionExpiryHandler(uiEventStreamFactory, false, false, navigationStream, headsUpEventStream,
          commonAppPreferences, deepLinkFactory, new ChatIdleDialogFragment(), new ChatItemsUseCase(chatRepository),
          tracker);
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(ChatSessionExpiryHandler.class)
    @HiltViewModelMap.KeySet
    static boolean chatSessionExpiryHandler() {
      return true;
    }
  }
}
