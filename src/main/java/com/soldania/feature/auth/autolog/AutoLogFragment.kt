/*
 * Shows the auto log screen: onCreate makes the view model exist from the start, and onCreateView
 * inflates the data binding layout through a cloned inflater with a wrapped context, then stores
 * the binding and ties it to the view lifecycle.
 */
package com.soldania.feature.auth.autolog

import app.auth.inject.LayoutIds
import app.ids2.DimenIds
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.soldania.feature.auth.databinding.FragmentAutoLogBinding
import dagger.hilt.android.AndroidEntryPoint
import app.fragment.viewBinding
import autolog.AutoLogViewModel

/**
 * Auto log screen: inflates its themed data binding layout and creates its view model.
 */
@AndroidEntryPoint
public class AutoLogFragment : HiltAutoLogFragment() {

  private val viewModel by viewModels<AutoLogViewModel>()
  private var binding: FragmentAutoLogBinding by viewBinding()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Accessing the lazy view model creates it together with the fragment
    viewModel
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The clone keeps the inflater's settings but uses the wrapped context, so only this layout is
    // inflated under that theme resource.
    val themeInflater = inflater.cloneInContext(
      ContextThemeWrapper(context, DimenIds.dimenPaddingLarge)
    )

    val dataBinding: FragmentAutoLogBinding = DataBindingUtil.inflate(
      themeInflater, LayoutIds.fragmentAutoLog, container, false
    )
    binding = dataBinding
    // The view lifecycle owner stops the binding's observers when the view is destroyed, even
    // while the fragment lives on.
    binding.lifecycleOwner = viewLifecycleOwner
    return binding.root
  }
}
