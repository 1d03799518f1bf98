/*
 * Shows a dialog that cannot be cancelled, has no title and a transparent window, and renders the
 * view model's chatbot LiveData as its page. When callStatusLiveData emits, it posts one
 * navigation event that goes back and then opens the phone dialer for viewModel.configId, and then
 * dismisses itself.
 */
package com.soldania.feature.chatbot.contact.call

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import app.resources3.createDialogPage
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.action.Action
import contact.call.ContactCallViewModel
import javax.inject.Inject

internal class ContactCallDialogFragment : ContactCallDialogFragmentBase() {

    @Inject
    lateinit var navigationStream: NavigationStream

    private fun handleCallResult(callStatus: Boolean) {
        // The destination list holds the back step first, then the action carrying the dial
        // intent.
        navigationStream.postEvent(
            NavigationEvent.destinationList(NavigationEvent.back(), NavigationEvent.action(
                Action.build {
                    intent = (
                        Intent(Intent.ACTION_DIAL).apply {
                            // A configId of 5551234 gives tel:5551234. ACTION_DIAL only fills the
                            // number into the dialer and does not place the call.
                            this.data = Uri.parse("tel:${viewModel.configId}")
                        }
                    )
                }
            ))
        )
        dismiss()
    }

    private val viewModel: ContactCallViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // Dialog has no getter for this, so it sets the fragment's cancelable flag
            isCancelable = false
            setCanceledOnTouchOutside(false)
            // requestWindowFeature must run before any content is added to the window, which is
            // why it is called here in onCreateDialog.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // A transparent window background means only the page drawn in onCreateView is
            // visible.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createDialogPage(
        content = viewModel.chatbotLiveData as LiveData<List<Any>>,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each emitted value runs handleCallResult, which posts the navigation event again and
        // dismisses.
        viewModel.callStatusLiveData.observe(this) { callStatus ->
            handleCallResult(callStatus)
        }
    }
}
