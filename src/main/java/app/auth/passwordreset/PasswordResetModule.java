package app.auth.passwordreset;

import androidx.lifecycle.ViewModel;

import app.auth.inject.StringResourceProvider;
import app.auth3.WorkerFetcher;
import app.data.ConfigSource;
import app.repository.UserRepository;
import app.usecase2.EmailTokenRequests;
import app.usecase2.ResetPasswordUseCase;
import app.validation.AnswerCheck;
import auth.passwordvalidator.PasswordValidator;
import com.soldania.core.data.model.SoldaniaConfig;
import text.TextSource;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * What the password-reset screen needs: its view model, the check of the e-mail's token and the
 * reset itself (both on the user repository), the password rules and the form's notices.
 */
@Module
public abstract class PasswordResetModule {

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(PasswordResetViewModel.class)
    @HiltViewModelMap
    static ViewModel passwordResetViewModel(PasswordResetViewModel viewModel) {
      return viewModel;
    }

    @Provides
    static EmailTokenRequests checkPasswordResetTokenUseCase(UserRepository userRepository) {
      return new WorkerFetcher(userRepository);
    }

    /** Sets the new password with the e-mail's token. */
    @Provides
    static ResetPasswordUseCase resetPasswordUseCase(UserRepository userRepository) {
      return params -> userRepository.resetPassword(params.getEmail(), params.getToken(), params.getPassword());
    }

    @Provides
    static AnswerCheck<String> passwordSyntaxValidator(PasswordValidator validator) {
      return validator;
    }

    @Provides
    static ConfigSource textSource(TextSource textSource, Lazy<SoldaniaConfig> config) {
      return new StringResourceProvider(textSource, config);
    }
  }

  /** On the activity component: the key of {@link ViewModels} in the view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(PasswordResetViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean passwordResetViewModel() {
      return true;
    }
  }
}
