package app.language;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.workercv.language.add.AddLanguageFragment;

/**
 * The worker CV's language screens: the add-or-edit screen's field injection, and the navigation
 * stream that the list's base sets; the fragment component implements it.
 */
public interface CvLanguageInjector {
  void injectCvAddLanguageFragment(AddLanguageFragment addLanguageFragment);

  NavigationStream cvLanguageListNavigationStream();
}
