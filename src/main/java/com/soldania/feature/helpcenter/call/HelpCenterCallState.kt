package com.soldania.feature.helpcenter.call

import viewmodels.HelpCenterCallViewModel

/** The dialog's page while the call is being registered. */
internal val HelpCenterCallViewModel.content
    get() = chatbotLiveData

/** Once the call is registered (true) or failed (false): either way the dialer opens. */
internal val HelpCenterCallViewModel.dialRequested
    get() = callStatusLiveData

/** The support's number. */
internal val HelpCenterCallViewModel.phoneNumber
    get() = configId
