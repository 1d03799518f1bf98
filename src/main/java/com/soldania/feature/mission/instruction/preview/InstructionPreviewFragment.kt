/*
 * Hosts an instruction preview. It inflates a container layout and then fills it with a child
 * fragment chosen by the instruction's type. The navigation arguments are parsed lazily from the
 * fragment's own arguments. The same bundle is handed to the child, so that the PDF or link
 * preview reads the same instruction.
 */
package com.soldania.feature.mission.instruction.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.fragment.viewBinding
import app.databinding.FragmentContainerBinding as FragmentInstructionPreviewBinding
import app.extensions.lazyNone
import sydatix.InstructionLinkPreviewFragment
import app.instruction.nav.InstructionNavArgs
import com.soldania.feature.mission.R
import com.soldania.feature.mission.R.id as MissionIds
import app.hilt.InstructionPdfPreviewFragment

class InstructionPreviewFragment : InstructionPreviewHiltFragment() {
  /**
   * Missing arguments are treated as an empty Bundle, so parsing still runs rather than failing on
   * null.
   */
  private val args: InstructionNavArgs by lazyNone {
    createArgs(arguments ?: Bundle())
  }

  private var binding: FragmentInstructionPreviewBinding by viewBinding()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = DataBindingUtil.inflate(
      inflater,
      R.layout.fragment_instruction_preview,
      container,
      false
    )
    // This ties the binding to the view's lifecycle, so bound observers stop when the view is
    // destroyed, not the fragment.
    binding.lifecycleOwner = viewLifecycleOwner
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val fragment: Fragment = if (args.instruction.isPdf()) {
      InstructionPdfPreviewFragment()
    } else {
      InstructionLinkPreviewFragment()
    }
    fragment.arguments = arguments
    // Replace, rather than add, means that a recreated view swaps out any earlier child instead of
    // stacking a second one.
    childFragmentManager.beginTransaction()
      .replace(MissionIds.previewContainer, fragment)
      .commit()
  }

  companion object {
    private fun createArgs(bundle: Bundle): InstructionNavArgs =
      InstructionNavArgs.fromBundle(bundle)
  }
}
