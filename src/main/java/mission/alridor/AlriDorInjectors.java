package mission.alridor;

import androidx.lifecycle.ViewModelProvider;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.mission.secutraining.progress.AlriDorQuizSendAnswerProgressFragment;

public abstract class AlriDorInjectors {
    /**
     * Each setter writes a public fragment field directly. None checks for null, so a null
     * argument is stored as is.
     */
    public static void injectDeepLinkNavigator(AlriDorQuizSendAnswerProgressFragment alriDorQuizSendAnswerProgressFragment, DeepLinkFactory deepLinkFactory) {
        // The field is named deepLinkHandler but receives a DeepLinkFactory, so its type must
        // accept one.
        alriDorQuizSendAnswerProgressFragment.deepLinkHandler = deepLinkFactory;
    }

    public static void injectNavigator(AlriDorQuizSendAnswerProgressFragment alriDorQuizSendAnswerProgressFragment, NavigationStream navigationStream) {
        alriDorQuizSendAnswerProgressFragment.navigationStream = navigationStream;
    }

    public static void injectViewModelFactory(AlriDorQuizSendAnswerProgressFragment alriDorQuizSendAnswerProgressFragment, ViewModelProvider.Factory viewModelFactory) {
        alriDorQuizSendAnswerProgressFragment.viewModelFactory = viewModelFactory;
    }
}
