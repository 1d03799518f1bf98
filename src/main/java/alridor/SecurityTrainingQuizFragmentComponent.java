package alridor;

import com.soldania.feature.mission.secutraining.quiz.SecurityTrainingQuizFragment;

/** Member-injection entry point for SecurityTrainingQuizFragment's fields. */
public interface SecurityTrainingQuizFragmentComponent {
  void injectSecurityTrainingQuizFragment(SecurityTrainingQuizFragment fragment);
}
