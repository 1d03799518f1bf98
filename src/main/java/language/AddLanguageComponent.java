package language;

import com.soldania.feature.profile.language.add.AddLanguageFragment;

/**
 * Injects the add-language screen (its navigation stream); the fragment component implements it.
 */
public interface AddLanguageComponent {
  void injectAddLanguageFragment(AddLanguageFragment addLanguageFragment);
}
