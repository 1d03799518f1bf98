/*
 * Shows a progress layout inflated with data binding and bound to the view lifecycle. It also
 * creates the DocCaptureViewModel together with the view.
 */
package com.soldania.feature.ralrefen.absence.declare.proof

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.ui.fragment.BaseFragment
import app.fragment.viewBinding as viewBindingDelegate
import app.binding.ProgressBinding as FragmentProgressBinding
import app.mirelia.DocCaptureViewModel
import app.ids2.LayoutIds

internal class AbsenceProofFragment : AbsenceProofFragmentBase() {

    private val viewModel: DocCaptureViewModel by viewModels()

    /**
     * The delegate holds the binding, so it has to be assigned in onCreateView before anything
     * reads it.
     */
    private var binding: FragmentProgressBinding by viewBindingDelegate()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.progress, container, false)
        // Using the view lifecycle stops layout LiveData updates when the view is destroyed, even
        // while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        // Touching the view model creates it together with the view.
        with(viewModel) {

        }
        return binding.root
    }
}
