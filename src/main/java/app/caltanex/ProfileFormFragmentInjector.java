/*
 * Provides static setters that each write one dependency straight into a FormFragment field, with
 * no checks. A later call for the same field replaces the earlier value, and a null argument is
 * stored as null. No setter reads another field, so the calls may come in any order.
 */
package app.caltanex;

import app.autocomplete.AutocompleteNavigator;
import app.melnenor.DocCaptureResultListener;
import app.profile.AddressResultListener;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.profile.form.FormFragment;

public abstract class ProfileFormFragmentInjector {

  public static void injectFieldG(FormFragment target, AddressResultListener value) {
    target.addressResultHelper=value;
  }

  public static void injectFieldI(FormFragment target, AutocompleteNavigator value) {
    target.autocompleteHelper=value;
  }

  public static void injectFieldH(FormFragment target, DocCaptureResultListener value) {
    target.docCaptureResultHelper=value;
  }

  public static void injectFieldF(FormFragment target, NavigationStream value) {
    target.navigationStream=value;
  }


}
