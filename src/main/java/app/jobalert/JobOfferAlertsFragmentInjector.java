/*
 * Provides two unchecked static setters that store an AutocompleteNavigator and a NavigationStream
 * in a JobOfferAlertsFragment. Null is stored as is, and the calls may run in either order.
 */
package app.jobalert;

import app.autocomplete.AutocompleteNavigator;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.joboffer.alerts.JobOfferAlertsFragment;

public abstract class JobOfferAlertsFragmentInjector {

  public static void injectFieldG(JobOfferAlertsFragment target, AutocompleteNavigator value) {
    target.autocompleteHelper=value;
  }
  public static void injectFieldF(JobOfferAlertsFragment target, NavigationStream value) {
    target.navigationStream=value;
  }


}
