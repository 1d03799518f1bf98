package mission.alridor;

import com.soldania.feature.mission.secutraining.progress.AlriDorQuizSendAnswerProgressFragment;

public interface AlriDorInjector {
    /**
     * The implementor sets the fragment's navigation, deep-link and view model dependencies.
     */
    void injectAlriDorFragment(AlriDorQuizSendAnswerProgressFragment alriDorQuizSendAnswerProgressFragment);
}
