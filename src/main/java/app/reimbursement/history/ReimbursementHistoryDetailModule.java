/*
 * Wires the reimbursement detail screen for Hilt. The page use case is built from the
 * reimbursement repository. The view model gets that use case and its own
 * ReimbursementHistoryDetailCells. A key set entry marks the view model's class as Hilt-provided.
 */
package app.reimbursement.history;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import app.lookup.NameLookupFunction;
import app.repository.ReimbursementRepository;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import format.LoggedMapper;
import tracking.DetailTracker;
import usecase.HistoryDetailPageUseCase;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The reimbursement detail: its page use case (component level), its view model ({@link ViewModels})
 * and its key ({@link Keys}).
 */
@Module
public abstract class ReimbursementHistoryDetailModule {
  private ReimbursementHistoryDetailModule() {}

  /**
   * Unscoped, so each request builds a new NameLookupFunction over the repository. The ViewModels
   * module below receives it as its HistoryDetailPageUseCase parameter.
   */
  @Provides
  static HistoryDetailPageUseCase historyDetailPageUseCase(ReimbursementRepository repository) {
    return new NameLookupFunction(repository);
  }

  @Module
  public abstract static class ViewModels {
    /**
     * This ClassKey must match the one in Keys, because the view model is found in the map by its
     * class.
     */
    @Provides
    @IntoMap
    @ClassKey(ReimbursementHistoryDetailViewModel.class)
    @HiltViewModelMap
    static ViewModel reimbursementHistoryDetailViewModel(SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory, LoggedMapper<Throwable, String> errorMessageMapper,
        StemCellFactory.Dependencies dependencies, HistoryDetailPageUseCase historyDetailPageUseCase,
        NavigationStream navigationStream, DeepLinkFactory deepLinkFactory, DetailTracker tracker) {
      // The cells are created here from the dependencies rather than injected, so each view model
      // owns its own instance.
      return new ReimbursementHistoryDetailViewModel(savedStateHandle, uiEventStreamFactory, errorMessageMapper,
          new ReimbursementHistoryDetailCells(dependencies), historyDetailPageUseCase, navigationStream,
          deepLinkFactory, tracker);
    }
  }

  @Module
  public abstract static class Keys {
    /**
     * The boolean is only the entry's value; the ClassKey is what lists the view model in the key
     * set.
     */
    @Provides
    @IntoMap
    @ClassKey(ReimbursementHistoryDetailViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean reimbursementHistoryDetailViewModel() {
      return true;
    }
  }
}
