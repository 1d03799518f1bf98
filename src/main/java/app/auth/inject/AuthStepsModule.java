package app.auth.inject;

import app.consent.SetGDPRConsentCCFUseCase;
import app.daldevex.DeviceFlowUseCase;
import app.features.AppFeaturesProvider;
import app.features.RefreshAppFeaturesUseCase;
import app.flows.WorkerLanguageResolver;
import app.language.SetWorkerLanguageUseCase;
import app.preferences.ConsentPreferences;
import app.preferences.VerificationPreferences;
import app.tracking.UsageTracker;
import com.soldania.core.data.model.system.AppFeatures;
import com.soldania.preference.CommonAppPreferences;
import datasource.SystemDataSource;
import datasource.WorkerDataSource;
import kotlin.Unit;
import scope.FeatureScope;

import android.content.SharedPreferences;

import dagger.Module;
import dagger.Provides;

/**
 * What both the sign-in and the sign-up run once the account is known (on the singleton
 * component, as the start's app-features refresher runs the same refresh): the app features
 * refresh, the worker's language, the GDPR consents given before signing in, and the verification
 * preferences (last reset/verification requests).
 */
@Module
public abstract class AuthStepsModule {

  @Provides
  static FeatureScope<Unit, AppFeatures> refreshAppFeatureUseCase(
      AppFeaturesProvider appFeaturesProvider,
      SystemDataSource systemDataSource,
      UsageTracker usageTracker,
      CommonAppPreferences commonAppPreferences) {
    return new RefreshAppFeaturesUseCase(appFeaturesProvider, systemDataSource, usageTracker, commonAppPreferences);
  }

  @Provides
  static SetWorkerLanguageUseCase setWorkerLanguageUseCase(WorkerDataSource workerRepository) {
    return new WorkerLanguageResolver(workerRepository);
  }

  @Provides
  static SetGDPRConsentCCFUseCase setGDPRConsentCCFUseCase(
      ConsentPreferences commonDevicePreferences, WorkerDataSource dataSource) {
    return new DeviceFlowUseCase(commonDevicePreferences, dataSource);
  }

  @Provides
  static VerificationPreferences verificationPreferences(SharedPreferences preferences) {
    return new VerificationPreferences(preferences);
  }
}
