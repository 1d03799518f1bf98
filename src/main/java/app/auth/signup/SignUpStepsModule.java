package app.auth.signup;

import androidx.lifecycle.ViewModel;

import app.auth3.SignUpAction;
import app.auth3.WorkerSignUpAction;
import app.usecase2.CryptoOption;
import app.usecase2.CryptoProvider;

import com.soldania.feature.locale.LocaleHelper;

import java.util.Locale;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * What the sign-up steps after the identity step need: the phone step's view model
 * (signup.SignUpViewModel) and the password step's (SignUpViewModel) with its pre-create check
 * (WorkerSignUpAction) and sign-up (SignUpAction). What the sign-up runs once the account exists is
 * bound in app.auth.inject.AuthStepsModule.
 */
@Module
public abstract class SignUpStepsModule {

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    @Binds
    @IntoMap
    @ClassKey(SignUpViewModel.class)
    @HiltViewModelMap
    abstract ViewModel signUpPasswordViewModel(SignUpViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(signup.SignUpViewModel.class)
    @HiltViewModelMap
    abstract ViewModel signUpPhoneViewModel(signup.SignUpViewModel viewModel);

    @Binds
    abstract CryptoOption signUpEmailWorkerUseCase(SignUpAction useCase);

    @Binds
    abstract CryptoProvider signUpWorkerPreCreateUseCase(WorkerSignUpAction useCase);

    /** The app's current locale: the worker's language is set to it once signed up. */
    @Provides
    static Locale soldaniaLocale(LocaleHelper localeHelper) {
      return localeHelper.getLocale();
    }
  }

  /** On the activity component: the keys of {@link ViewModels} in the view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(SignUpViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean signUpPasswordViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(signup.SignUpViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean signUpPhoneViewModel() {
      return true;
    }
  }
}
