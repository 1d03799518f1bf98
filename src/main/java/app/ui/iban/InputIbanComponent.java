/*
 * Declares the one injection method that fills an InputIbanFragment's dependency fields.
 */
package app.ui.iban;

import com.soldania.feature.document.iban.input.InputIbanFragment;

public interface InputIbanComponent {

    public void inject(InputIbanFragment fragment);
}
