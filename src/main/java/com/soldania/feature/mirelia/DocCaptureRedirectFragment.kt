package com.soldania.feature.mirelia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.navigation.navOptions
import androidx.navigation.fragment.findNavController
import app.binding.ProgressBinding
import com.soldania.core.navigation.NavigationEvent
import app.melnenor.DocCaptureViewModel
import app.ids2.LayoutIds
import app.navigation3.NavigationEventTransformer

/**
 * Fragment for Redirect Document Capture mode.
 *
 * Starts document capture for the requested document type and, when navigating on,
 * removes itself from the back stack.
 */
open class DocCaptureRedirectFragment : DocCaptureHiltFragment(), NavigationEventTransformer {

    private val viewModel: DocCaptureViewModel by viewModels()

    /**
     * Get the document type from the "documentType" argument.
     * Subclasses can override to specify which document types they need.
     *
     * @return Document type string, or empty string if none was given
     */
    protected open fun getDocumentType(): String {
        // A missing arguments bundle or a missing "documentType" key both give "".
        return arguments?.getString("documentType") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ProgressBinding = DataBindingUtil.inflate(inflater, LayoutIds.progress, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, including returning from the background, not only the first
        // time the fragment is created.
        viewModel.startDocCapture(getDocumentType())
    }

    override fun transform(event: NavigationEvent): NavigationEvent {
        if (event is NavigationEvent.NavGraphDestination) {
            // Clean up backstack
            val destination = findNavController().currentDestination
            return if (destination != null) {
                // Popping up to the current destination inclusively removes this progress screen,
                // so Back from the next screen skips it.
                event.copy(navOptions = navOptions { buildNavOptions(destination.id) })
            } else {
                // With no current destination there is nothing to pop, so the event passes through
                // unchanged.
                event
            }
        }
        return event
    }

    private fun NavOptionsBuilder.buildNavOptions(destinationId: Int) {
        popUpTo(destinationId) { popUpToInclusive() }
    }

    private fun PopUpToBuilder.popUpToInclusive() {
        inclusive = true
    }
}
