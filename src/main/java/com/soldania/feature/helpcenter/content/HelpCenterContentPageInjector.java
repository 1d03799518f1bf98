package com.soldania.feature.helpcenter.content;

/** Entry point of the fragment component for the help center content page. */
public interface HelpCenterContentPageInjector {
    void inject(HelpCenterContentPageFragment fragment);
}
