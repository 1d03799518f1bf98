/*
 * Provides a ContactTracker at module level and, in ViewModels, ContactHomeViewModel built over
 * the chat repository, a page builder, a sheet factory and a navigator. Keys registers the same
 * class key so that Hilt can create the view model.
 */
package app.contacthome;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.analytics.impl.ContactTrackerImpl;
import app.cell3.ConcreteCellListBuilder;
import app.cell3.StemCellFactory;
import app.converter.TimeRangeConverter;
import app.domain.ChatRepository;
import app.jalvevex.events.EventRelay;
import app.tracking.UsageTracker;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.analytics.feature.ContactTracker;
import com.soldania.feature.chatbot.contact.home.android.dialog.PickContactMethodDialog;
import format.LoggedMapper;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The contact home (route "contact/home"): its view model over the chat repository's contact page,
 * the contact-method sheet and the navigator to the chosen method's screen.
 */
@Module
public abstract class ContactHomeModule {
  private ContactHomeModule() {}

  @Provides
  static ContactTracker contactTracker(UsageTracker usageTracker) {
    // Unscoped: each injection gets a tracker with its own TimeRangeConverter, reporting through
    // the shared usage tracker.
    return new ContactTrackerImpl(new TimeRangeConverter(), usageTracker);
  }

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(ContactHomeViewModel.class)
    @HiltViewModelMap
    static ViewModel contactHomeViewModel(
        SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory,
        ChatRepository chatRepository,
        LoggedMapper<Throwable, String> errorMessageMapper,
        StemCellFactory.Dependencies cellBuilderDependencies,
        NavigationStream navigationStream,
        ContactTracker tracker) {
      // The sheet depends on which methods the page offers, so the view model gets a factory
      // instead of a dialog; each call builds a new sheet with a fresh cell list builder.
      PickContactMethodDialog.Factory dialogFactory =
          methods -> new PickContactMethodDialog(methods, new ConcreteCellListBuilder(cellBuilderDependencies));
      // The navigator and the view model post to the same navigation stream.
      return new ContactHomeViewModel(savedStateHandle, uiEventStreamFactory, chatRepository, errorMessageMapper,
          new ContactHomePageBuilder(cellBuilderDependencies), dialogFactory, navigationStream,
          new ContactMethodNavigator(navigationStream), tracker);
    }
  }

  /** On the activity component: the key of {@link ViewModels} in the view-model key set. */
  @Module
  public abstract static class Keys {
    /**
     * Keyed by the same class as the provider above; both entries are needed.
     */
    @Provides
    @IntoMap
    @ClassKey(ContactHomeViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean contactHomeViewModel() {
      return true;
    }
  }
}
