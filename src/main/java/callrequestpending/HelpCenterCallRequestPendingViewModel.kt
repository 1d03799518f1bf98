package callrequestpending

import callrequest.CallRequestPendingViewModel

/**
 * The help center's pending call request is the dashboard's: the same request, read by the id of
 * the content page it was saved for (the dialog's "id" argument), shown as the same cells.
 */
typealias HelpCenterCallRequestPendingViewModel = CallRequestPendingViewModel

