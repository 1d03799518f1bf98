package com.soldania.feature.helpcenter.callrequest.pending

import androidx.lifecycle.LiveData
import callrequestpending.HelpCenterCallRequestPendingViewModel
import cell.CellItem

/** The dialog's state: the page's title and the number to call, then each slot asked for. */
internal val HelpCenterCallRequestPendingViewModel.state: LiveData<List<CellItem>>
    get() = items
