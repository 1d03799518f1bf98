package experienceinjection;

import com.soldania.feature.workercv.experience.add.AddExperienceFragment;

/**
 * Injection entry point for the experience form (HiltAddExperienceFragment).
 */
public interface AddExperienceFragment_GeneratedInjector {
  void injectAddExperienceFragment(AddExperienceFragment fragment);
}
