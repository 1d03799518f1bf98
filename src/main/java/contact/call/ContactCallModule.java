package contact.call;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.ConcreteCellListBuilder;
import app.cell3.StemCellFactory;
import app.domain.ChatRepository;
import chat.ContactMethodUseCase;
import chat.domain.ContactMethodPort;
import com.soldania.core.data.model.SoldaniaConfig;
import com.soldania.feature.analytics.feature.ChatbotTracker;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The contact methods' ending of a help request (a message, a call-back or a call, over the chat
 * repository) and the call dialog (the contact home's "call" method): its view model registers the
 * call, then the dialog dials the support's number.
 */
@Module
public abstract class ContactCallModule {
  private ContactCallModule() {}

  @Provides
  static ContactMethodPort contactEndUseCase(ChatRepository chatRepository) {
    return new ContactMethodUseCase(chatRepository);
  }

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(ContactCallViewModel.class)
    @HiltViewModelMap
    static ViewModel contactCallViewModel(
        SavedStateHandle savedStateHandle,
        ContactMethodPort contactEndUseCase,
        SoldaniaConfig config,
        StemCellFactory.Dependencies cellBuilderDependencies,
        ChatbotTracker tracker) {
      return new ContactCallViewModel(savedStateHandle, contactEndUseCase, config,
          new ConcreteCellListBuilder(cellBuilderDependencies), tracker);
    }
  }

  /** On the activity component: the key of {@link ViewModels} in the view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(ContactCallViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean contactCallViewModel() {
      return true;
    }
  }
}
