package app.language;

import com.soldania.feature.profile.language.list.LanguageListFragment;

/**
 * Declares one method, inject, that takes a LanguageListFragment.
 */
public interface LanguageListInjector {
   void inject(LanguageListFragment languageListFragment);
}
