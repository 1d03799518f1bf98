/*
 * Static setters that each write one injected dependency straight into a field of the quiz
 * answer-progress fragment. An injector calls them after the fragment exists and before it reads
 * these fields. Each call only assigns, so calling one again replaces the earlier value.
 */
package mission.alridor;

import androidx.lifecycle.ViewModelProvider;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.mission.secutraining.progress.SecurityTrainingQuizSendAnswerProgressFragment;

public abstract class SecurityTrainingInjectors {
    /**
     * The deep-link factory goes into the field named deepLinkHandler.
     */
    public static void injectDeepLinkNavigator(SecurityTrainingQuizSendAnswerProgressFragment securityTrainingQuizSendAnswerProgressFragment, DeepLinkFactory deepLinkFactory) {
        securityTrainingQuizSendAnswerProgressFragment.deepLinkHandler = deepLinkFactory;
    }

    /**
     * Sets the stream the fragment posts its navigation events to.
     */
    public static void injectNavigator(SecurityTrainingQuizSendAnswerProgressFragment securityTrainingQuizSendAnswerProgressFragment, NavigationStream navigationStream) {
        securityTrainingQuizSendAnswerProgressFragment.navigationStream = navigationStream;
    }

    /**
     * Sets the factory the fragment builds its view models with.
     */
    public static void injectViewModelFactory(SecurityTrainingQuizSendAnswerProgressFragment securityTrainingQuizSendAnswerProgressFragment, ViewModelProvider.Factory viewModelFactory) {
        securityTrainingQuizSendAnswerProgressFragment.viewModelFactory = viewModelFactory;
    }
}
