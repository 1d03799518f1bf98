package contacthome;

import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.contacthome.ContactHomePageBuilder;
import app.contacthome.ContactMethodNavigator;
import app.domain.ChatRepository;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.helpcenter.contact.home.android.dialog.PickHelpCenterContactMethodDialog;
import format.LoggedMapper;
import page.PageBuilder;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The help center's contact home: its view model over the chat repository's contact page, the
 * contact-method picker and the contact home's navigator to the chosen method's screen.
 */
@Module
public abstract class HelpCenterContactHomeModule {
  private HelpCenterContactHomeModule() {}

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(HelpCenterContactHomeViewModel.class)
    @HiltViewModelMap
    static ViewModel helpCenterContactHomeViewModel(
        ChatRepository chatRepository,
        LoggedMapper<Throwable, String> errorMessageMapper,
        StemCellFactory.Dependencies cellBuilderDependencies,
        NavigationStream navigationStream) {
      PickHelpCenterContactMethodDialog.Factory dialogFactory =
          methods -> new PickHelpCenterContactMethodDialog(methods, new PageBuilder(cellBuilderDependencies));
      return new HelpCenterContactHomeViewModel(chatRepository, errorMessageMapper,
          new ContactHomePageBuilder(cellBuilderDependencies), dialogFactory, navigationStream,
          new ContactMethodNavigator(navigationStream), cellBuilderDependencies.getTextSource());
    }
  }

  /** On the activity component: the key of {@link ViewModels} in the view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(HelpCenterContactHomeViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean helpCenterContactHomeViewModel() {
      return true;
    }
  }
}
