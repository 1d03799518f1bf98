/*
 * Static setters assign an EventRelay to LanguageListFragment's dispatcher field and a
 * NavigationStream to its navigationStream field. Each call replaces the value stored before.
 */
package app.language;

import app.jalvevex.events.EventRelay;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.profile.language.list.LanguageListFragment;

public abstract class LanguageListBinder {
   public static void setCoordinator(LanguageListFragment languageListFragment, EventRelay eventRelay) {
      languageListFragment.dispatcher = eventRelay;
   }

   public static void setListener(LanguageListFragment languageListFragment, NavigationStream navigationStream) {
      languageListFragment.navigationStream = navigationStream;
   }
}
