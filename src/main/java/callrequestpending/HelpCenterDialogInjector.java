package callrequestpending;

import com.soldania.feature.helpcenter.call.HelpCenterCallDialogFragment;

/** Entry point of the fragment component for the help center's call dialog. */
public interface HelpCenterDialogInjector {
    void inject(HelpCenterCallDialogFragment fragment);
}
