package app.referral;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import actions.ScreenAction;
import app.cell3.StemCellFactory;
import app.contracts.FeatureContract;
import app.flows.CopyToClipboardUseCase;
import app.flows.ShareTextUseCase;
import app.jalvevex.events.EventRelay;
import app.text4.ResourceTextSource;
import assets.GetAssetByTypeFromVersionUseCase;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.analytics.feature.ProfileTracker;
import datasource.WorkerDataSource;
import feedback.message.UserMessenger;
import format.LoggedMapper;
import text.TextSource;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Refer a friend (ProfileReferralFragment): its view model, with the worker's referral read from
 * the server, the page illustration, and the copy and share use cases.
 */
@Module
public abstract class ProfileReferralModule {
  private ProfileReferralModule() {}

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(ReferralViewModel.class)
    @HiltViewModelMap
    static ViewModel referralViewModel(
        UserMessenger headsUpStream,
        EventRelay.Factory uiEventStreamFactory,
        TextSource textSource,
        StemCellFactory.Dependencies cellBuilderDependencies,
        WorkerDataSource workerDataSource,
        GetAssetByTypeFromVersionUseCase getAssetByType,
        @ApplicationContext Context context,
        NavigationStream navigationStream,
        LoggedMapper<Throwable, String> errorMessageMapper,
        ProfileTracker profileTracker) {
      // The worker's referral (code and referrer) and the page's illustration, by asset type.
      ScreenAction getReferral = param -> workerDataSource.fetchReferralInfo();
      FeatureContract getAssetByType2 = type -> getAssetByType.invoke((String) type);
      return new ReferralViewModel(headsUpStream, uiEventStreamFactory, new ResourceTextSource(textSource),
          new ProfileReferralPage(cellBuilderDependencies), getReferral, getAssetByType2,
          new CopyToClipboardUseCase(context, textSource), new ShareTextUseCase(navigationStream),
          errorMessageMapper, profileTracker);
    }
  }

  /** On the activity component: the key of {@link ViewModels} in the view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(ReferralViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean referralViewModel() {
      return true;
    }
  }
}
