/*
 * Shows a progress layout and, once started, asks the view model to begin medical document
 * capture. Navigation events that target a graph destination get nav options that pop the current
 * destination inclusively, so pressing back does not return to this screen. All other events pass
 * through unchanged.
 */
package com.soldania.feature.norvolor.redirect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.binding.ProgressBinding
import com.soldania.core.navigation.NavigationEvent
import app.ids2.LayoutIds
import app.dorneria.MedicalDocumentCaptureViewModel
import app.navigation3.NavigationEventTransformer

open class MedicalDocumentCaptureRedirectFragment : HiltMedicalDocumentCaptureRedirectFragment(), NavigationEventTransformer {

    private val viewModel: MedicalDocumentCaptureViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding: ProgressBinding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.layoutFragmentList,
            container,
            false,
        )

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, not only on creation, so capture is requested again whenever
        // the fragment restarts.
        viewModel.startMedicalDocumentCapture()
    }

    // Removes this redirect screen from the back stack when navigating on to the next destination.
    override fun transform(event: NavigationEvent): NavigationEvent? {
        if (event is NavigationEvent.NavGraphDestination) {
            // If the controller has no current destination, the event is returned unchanged.
            // Otherwise copy replaces any nav options the event already carried.
            return findNavController().currentDestination?.let { destination ->
                val id = destination.id
                event.copy(navOptions = navOptions { buildPopUpOptions(id) })
            } ?: event
        }
        return event
    }

    private fun NavOptionsBuilder.buildPopUpOptions(id: Int) {
        popUpTo(id) {
            configurePopUpTo()
        }
    }

    private fun PopUpToBuilder.configurePopUpTo() {
        // Inclusive also pops the destination with this id, not just the destinations above it.
        inclusive = true
    }
}
