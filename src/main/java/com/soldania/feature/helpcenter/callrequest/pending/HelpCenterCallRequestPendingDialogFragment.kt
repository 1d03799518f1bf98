/*
 * Shows a dialog whose view comes from createStateView, fed by the state of a
 * HelpCenterCallRequestPendingViewModel that Hilt provides and that is scoped to this fragment.
 */
package com.soldania.feature.helpcenter.callrequest.pending

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import callrequestpending.BaseDialogFragment
import callrequestpending.HelpCenterCallRequestPendingViewModel
import composeview.createStateView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class HelpCenterCallRequestPendingDialogFragment : BaseDialogFragment() {

    private val viewModel by viewModels<HelpCenterCallRequestPendingViewModel>()

    /**
     * The inflater, container and saved state are not used; the view depends only on the view
     * model's state.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createStateView(
            viewModelState = viewModel.state
        )
}
