/*
 * Supplies Dagger with the contract signature screen's view model, built by passing its six
 * injected dependencies straight to the constructor. It also provides a plain FragmentTransitions
 * for the fragment's scope and the class key Hilt matches to the view model's map entry.
 */
package app.contract.inject;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.jalvevex.events.EventRelay;
import app.transition.FragmentTransitions;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.analytics.feature.ContractTracker;
import presentation.usecase.FlowListHolder;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The contract signature page (ContractSignFragment): its view model on the view-model component,
 * the fragment's transitions, and its key in the activities' key set.
 */
@Module
public abstract class ContractSignModule {

  @Module
  public abstract static class ViewModels {
    /**
     * SavedStateHandle comes from Hilt's view-model component, and the ContractTracker is the
     * binding in ContractHomeModule.
     */
    @Provides
    @IntoMap
    @ClassKey(ContractSignViewModel.class)
    @HiltViewModelMap
    static ViewModel contractSignViewModel(SavedStateHandle savedStateHandle, EventRelay.Factory uiEventStreamFactory,
        EventRelay appEventStream, NavigationStream navigationStream, ContractTracker contractTracker,
        FlowListHolder tutorialShouldShowModalUseCase) {
      return new ContractSignViewModel(savedStateHandle, uiEventStreamFactory, appEventStream, navigationStream,
          contractTracker, tutorialShouldShowModalUseCase);
    }
  }

  @Module
  public abstract static class Fragments {
    /**
     * The binding is unscoped, so each injection point gets a new FragmentTransitions.
     */
    @Provides
    static FragmentTransitions fragmentTransitions() {
      return new FragmentTransitions();
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(ContractSignViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean contractSignViewModel() {
      return true;
    }
  }
}
