package com.soldania.feature.helpcenter.question;

/** Entry point of the fragment component for the help center question. */
public interface HelpCenterQuestionInjector {
    void inject(HelpCenterQuestionFragment fragment);
}
