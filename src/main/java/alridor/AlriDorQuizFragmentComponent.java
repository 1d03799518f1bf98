package alridor;

import com.soldania.feature.mission.secutraining.quiz.AlriDorQuizFragment;

/** Member-injection entry point for AlriDorQuizFragment's fields. */
public interface AlriDorQuizFragmentComponent {
  void injectAlriDorQuizFragment(AlriDorQuizFragment fragment);
}
