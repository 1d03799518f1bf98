/*
 * Builds the settings home view model for Hilt's view-model map and registers its class key. The
 * provider reads the app's debuggable flag and package version once per view model. It passes them
 * to a DebugMenuSection for the rows and to the view model itself. It also hands one
 * AnalyticsSettingsTracker to both confirm dialogs and to the view model, so all their events go
 * to the same usage tracker.
 */
package app.debug.menu;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.flows.CopyToClipboardUseCase;
import app.jalvevex.events.EventRelay;
import app.text4.ResourceTextSource;
import app.tracking.UsageTracker;
import app.usecase2.SignedPayload;
import com.soldania.android.dialog.base.RequestProgressDialog;
import com.soldania.core.data.model.SoldaniaConfig;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.settings.AnalyticsSettingsTracker;
import com.soldania.feature.settings.SettingsTracker;
import com.soldania.feature.settings.home.dialog.SignOutConfirmDialog;
import com.soldania.feature.settings.home.dialog.SoftDeleteConfirmDialog;
import datasource.WorkerDataSource;
import feedback.message.UserMessenger;
import text.TextSource;

import javax.inject.Provider;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The settings home (SettingsHomeFragment): its view model with its rows, the sign-out and
 * account-deletion dialogs, the clipboard copy of the debug rows and the account's soft deletion.
 */
@Module
public abstract class SettingsHomeModule {
  /**
   * Only static providers are used; the module is never instantiated.
   */
  private SettingsHomeModule() {}

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(SettingsHomeViewModel.class)
    @HiltViewModelMap
    static ViewModel settingsHomeViewModel(
        @ApplicationContext Context context,
        EventRelay.Factory uiEventStreamFactory,
        UserMessenger headsUpStream,
        Provider<SoldaniaConfig> config,
        TextSource textSource,
        StemCellFactory.Dependencies cellBuilderDependencies,
        WorkerDataSource workerDataSource,
        UsageTracker usageTracker,
        NavigationStream navigationStream,
        DeepLinkFactory deepLinkFactory) {
      SettingsTracker settingsTracker = new AnalyticsSettingsTracker(usageTracker);
      ApplicationInfo app = context.getApplicationInfo();
      // A build counts as release when the debuggable bit is clear. With the bit set, isRelease is
      // false and the build type row reads debug.
      boolean isRelease = (app.flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
      // These defaults remain if the package lookup throws: an empty name and code 0.
      String versionName = "";
      long versionCode = 0;
      try {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // A missing versionName becomes an empty string, so the row never gets null.
        versionName = info.versionName == null ? "" : info.versionName;
        // Combines versionCodeMajor in the upper 32 bits with versionCode, e.g. major 1 and code 5
        // give 4294967301.
        versionCode = PackageInfoCompat.getLongVersionCode(info);
      } catch (PackageManager.NameNotFoundException e) {
        // The app's own package is always installed.
      }
      // The account's soft deletion (WorkerSoftDelete).
      SignedPayload softDelete = param -> workerDataSource.getAllPreferences();
      // Every collaborator built here is new per view model. isRelease both reaches the view model
      // and decides the build type label.
      return new SettingsHomeViewModel(isRelease, uiEventStreamFactory, headsUpStream, config,
          new ResourceTextSource(textSource),
          new DebugMenuSection(cellBuilderDependencies, workerDataSource, versionName, versionCode,
              isRelease ? "release" : "debug"),
          new CopyToClipboardUseCase(context, textSource),
          new SignOutConfirmDialog(settingsTracker), new SoftDeleteConfirmDialog(settingsTracker),
          softDelete, new RequestProgressDialog(), settingsTracker, navigationStream, deepLinkFactory);
    }
  }

  /** On the activity component: the key of {@link ViewModels} in the view-model key set. */
  @Module
  public abstract static class Keys {
    /**
     * Shares the ViewModels entry's class key, which is how Hilt knows SettingsHomeViewModel is
     * one of its view models.
     */
    @Provides
    @IntoMap
    @ClassKey(SettingsHomeViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean settingsHomeViewModel() {
      return true;
    }
  }
}
