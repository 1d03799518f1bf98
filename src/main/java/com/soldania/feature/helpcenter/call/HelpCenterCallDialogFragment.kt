/*
 * Shows a help-center call dialog whose Compose content comes from HelpCenterCallViewModel.
 * Neither the back key nor a tap outside the dialog closes it. When the view model's dialRequested
 * emits, the fragment sends a dial action with the view model's phone number to NavigationStream
 * and then dismisses itself.
 */
package com.soldania.feature.helpcenter.call

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.viewModels
import callrequestpending.BaseDialogFragment
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.action.Action
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import viewmodels.HelpCenterCallViewModel
import views.composeView

@AndroidEntryPoint
internal class HelpCenterCallDialogFragment : BaseDialogFragment() {

	private val viewModel: HelpCenterCallViewModel by viewModels()

	@Inject
	lateinit var navigationStream: NavigationStream

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return super.onCreateDialog(savedInstanceState).apply {
			setOnKeyListener(::isBackKey)
			// Together with the back-key listener, this stops a tap outside the dialog from
			// closing it.
			setCanceledOnTouchOutside(false)
			// Android requires window features to be requested before content is added to the
			// dialog, and that happens after onCreateDialog returns.
			requestWindowFeature(Window.FEATURE_NO_TITLE)
			window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View? = composeView(content = viewModel.content, scrollable = false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Each value that dialRequested emits while the fragment is active triggers one navigation
		// and dismissal.
		viewModel.dialRequested.observe(this, ::navigateAndDismiss)
	}

	private fun navigateAndDismiss(canUseIntent: Boolean) {
		val action = Action.build {
			val intent = Intent(Intent.ACTION_DIAL)
			// ACTION_DIAL opens the dialer with the number already filled in, rather than placing
			// the call.
			intent.data = Uri.parse("tel:" + viewModel.phoneNumber)
			this.intent = intent
		}
		navigationStream.send(
			NavigationEvent.action(action)
		)
		dismiss()
	}

	companion object {

		// Consumes the back key so the dialog can't be closed with it.
		private fun isBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean = keyCode == KeyEvent.KEYCODE_BACK
	}
}
