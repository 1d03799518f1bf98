/*
 * Shows a screen that contains only a progress layout, and makes sure its document-capture view
 * model exists once the view is built.
 */
package com.soldania.feature.mission.contact.absence.input

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.binding.ProgressBinding as FragmentProgressBinding
import core.R
import dagger.hilt.android.AndroidEntryPoint
import app.mirelia.DocCaptureViewModel as InputAbsenceProofViewModel
import app.fragment.viewBinding

@AndroidEntryPoint
class InputAbsenceProofFragment : Hilt_InputAbsenceProofFragment() {

    /**
     * The view model is scoped to the fragment, so it outlives each view that is created and
     * destroyed while the fragment stays.
     */
    private val viewModel by viewModels<InputAbsenceProofViewModel>()

    private var binding by viewBinding<FragmentProgressBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_progress, container, false)
        // Ties data-binding observation to the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        // Reading the lazy property creates the view model
        viewModel
        return binding.root
    }
}
