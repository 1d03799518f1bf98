/*
 * Static setter that writes the navigation stream into an InputIbanFragment's field, for use by an
 * injector.
 */
package app.ui.iban;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.document.iban.input.InputIbanFragment;

public abstract class InputIbanFieldSetters {

    public static void setNavigator(InputIbanFragment instance, NavigationStream navigator) {
        instance.navigationStream = navigator;
    }
}
