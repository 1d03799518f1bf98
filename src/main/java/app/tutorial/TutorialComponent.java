package app.tutorial;

import com.soldania.feature.tutorial.TutorialDialogFragment;

/**
 * Implemented by the component that supplies TutorialDialogFragment's dependencies.
 */
public interface TutorialComponent {
  void injectTutorialDialog(TutorialDialogFragment fragment);
}
