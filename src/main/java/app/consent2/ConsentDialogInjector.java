/*
 * Injection entry point that supplies dependencies to an IziCheckConsentDialog instance.
 */
package app.consent2;

import com.soldania.android.dialog.base.consent.IziCheckConsentDialog;

public interface ConsentDialogInjector {
    void inject(IziCheckConsentDialog consentDialog);
}
