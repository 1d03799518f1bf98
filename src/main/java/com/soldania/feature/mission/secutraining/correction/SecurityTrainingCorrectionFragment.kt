/*
 * Shows a security training correction: it inflates a data-bound layout backed by
 * SecurityTrainingViewModel, wires the toolbar's navigation and close buttons to the navigation
 * stream, and hosts a FilePreviewFragment as a child. Each FileData that titleLiveData emits
 * during the view's lifetime is passed to that child preview. The view model is built lazily from
 * the injected factory, so it cannot be read before the base class injects in onAttach.
 */
package com.soldania.feature.mission.secutraining.correction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.fragment.viewBinding
import com.soldania.core.data.model.FileData
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.mission.databinding.FragmentSecurityTrainingCorrectionBinding
import app.jalvevex.events.EventRelay
import app.extensions.bindCloseButton
import app.extensions.bindNavigationClicksWithFallback
import app.filepreview.FilePreviewFragment
import javax.inject.Inject
import app.instruction.nav.LayoutIds
import missionres.MissionIds
import app.training.SecurityTrainingViewModel

class SecurityTrainingCorrectionFragment : SecurityTrainingCorrectionHiltFragment() {
  private val viewModel: SecurityTrainingViewModel by viewModels {
    viewModelFactory
  }

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  @Inject
  lateinit var eventRelay: EventRelay

  @Inject
  lateinit var navigationStream: NavigationStream
  private var binding: FragmentSecurityTrainingCorrectionBinding by viewBinding()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Inflated with attachToRoot false because the fragment manager adds the returned root to the
    // container itself.
    binding = DataBindingUtil.inflate(inflater, LayoutIds.fragmentSecurityTrainingCorrection, container, false)
    // Without a lifecycle owner, LiveData expressions in the layout would not refresh.
    binding.lifecycleOwner = viewLifecycleOwner
    binding.viewModel = viewModel
    binding.toolbar.bindNavigationClicksWithFallback(navigationStream)
    binding.toolbar.bindCloseButton(navigationStream)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // A new preview fragment replaces the container's content on every view creation, and commit
    // only schedules the transaction.
    childFragmentManager.beginTransaction()
      .replace(MissionIds.filePreviewContainer, FilePreviewFragment())
      .commit()
    viewModel.titleLiveData.observe(viewLifecycleOwner, ::showFileData)
  }

  private fun findFilePreview(): FilePreviewFragment? {
    // Returns null when the container is empty or holds another fragment type, and showFileData
    // then drops that value instead of keeping it.
    return childFragmentManager.findFragmentById(MissionIds.filePreviewContainer) as? FilePreviewFragment
  }

  private fun showFileData(data: FileData) {
    findFilePreview()?.showFile(data)
  }
}
