/*
 * Hosts the forgotten-password form: the layout is inflated with data binding and bound to a
 * ResetPasswordViewModel, and user actions reach that view model only as events sent through its
 * uiEventStream. The submit button emits ResetClick, and the confirmation dialog's callbacks emit
 * ResendClick or, once that dialog closes, post a back navigation event. An info cell wrapping the
 * layout's blocInfoCell is created hidden in onCreateView and shown only while attemptsLiveData
 * holds a value, so onCreateView must run before the observer in onViewCreated uses it.
 */
package com.soldania.feature.auth.password.forgotten

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.soldania.android.animation.button.KeyboardVisibilityBinder
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.auth.R
import com.soldania.feature.auth.android.dialog.ResetPasswordSentConfirmationDialog
import app.ui.binding5.ChipFormBaseBinding
import dagger.hilt.android.AndroidEntryPoint
import app.fragment.viewBinding
import dialog.TimesheetDialog
import app.jalvevex.events.EventRelay
import app.extensions.bindNavigationClicksWithFallback
import javax.inject.Inject
import app.auth.resetpassword.ResetPasswordViewModel
import passwordforgottenevent.ResendClick
import passwordforgottenevent.ResetClick
import app.ui.row.RowItem
import app.tracking.UsageTracker
import app.ui.viewholder.BlocInfoCell

@AndroidEntryPoint
class PasswordForgottenFragment
    : PasswordForgottenHiltFragment(), ResetPasswordSentConfirmationDialog.ResetPasswordSentListener {

    @Inject
    lateinit var navigationStream: NavigationStream

    @Inject
    lateinit var sharedStore: UsageTracker

    @Inject
    lateinit var buttonKeyboardOrchestrator: KeyboardVisibilityBinder

    @Inject
    lateinit var eventListener: RowItem.RowEventDispatcher

    private val viewModel: ResetPasswordViewModel by viewModels()
    // A getter, so each send reads the stream from the view model that viewModels() resolves
    // lazily.
    private val eventSink: EventRelay get() = viewModel.uiEventStream

    private var binding: ChipFormBaseBinding by viewBinding()

    private var tooltipBanner: BlocInfoCell? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_auth_password_forgotten,
            container,
            false
        )

        binding.lifecycleOwner = viewLifecycleOwner
        binding.toolbar.bindNavigationClicksWithFallback(navigationStream)
        binding.setViewModel(viewModel)

        // Row events from the cell go to the injected dispatcher, and it starts GONE so nothing
        // shows until the observer reports a present value.
        tooltipBanner = BlocInfoCell(binding.blocInfoCell).also {
            it.binder = eventListener
            it.itemView.visibility = View.GONE
        }

        binding.submitButton.setOnClickListener(::onResetClick)

        return binding.root
    }

    override fun onDestroyView() {
        // Cleared with the view so the cell does not keep the destroyed layout's views reachable.
        tooltipBanner = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        buttonKeyboardOrchestrator.bind(viewLifecycleOwner, binding.submitButton)

        viewModel.attemptsLiveData.observe(viewLifecycleOwner) { optional ->

            if (optional.isPresent)
                // An empty optional leaves the cell's previous content in place, and only the
                // visibility below changes.
                tooltipBanner?.bind(optional.get(), 0)

            binding.blocInfoCell.root.visibility = if (optional.isPresent) View.VISIBLE else View.GONE
        }
    }

    private fun onResetClick(view: View) = eventSink.send(ResetClick)

    override fun onResend() = eventSink.send(ResendClick)

    override fun onDialogClosed(dialog: TimesheetDialog) {
        // Other dialogs closing through this listener are ignored, and only the sent-confirmation
        // dialog leads back.
        if (dialog is ResetPasswordSentConfirmationDialog) {
            navigationStream.postEvent(NavigationEvent.back())
        }
    }
}
